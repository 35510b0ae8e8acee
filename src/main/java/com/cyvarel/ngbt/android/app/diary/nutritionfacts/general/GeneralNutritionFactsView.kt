/*
 * Callbacks reporting whether saving a custom food succeeded or failed.
 */
package com.cyvarel.ngbt.android.app.diary.nutritionfacts.general

import com.hannesdorfmann.mosby.mvp.MvpView

interface GeneralNutritionFactsView : MvpView {

    fun saveCustomFoodFailed()

    fun saveCustomFoodSuccess()

}
