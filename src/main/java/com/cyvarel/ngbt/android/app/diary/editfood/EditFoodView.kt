/*
 * Reports whether an edit succeeded or failed, with no data passed back.
 */
package com.cyvarel.ngbt.android.app.diary.editfood

import com.hannesdorfmann.mosby.mvp.MvpView

interface EditFoodView : MvpView {

    fun editFoodSuccess()

    fun editFoodFailed()
}
