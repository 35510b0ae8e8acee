/*
 * Save callbacks for custom food screens: success returns the saved FoodEntry, failure returns
 * nothing.
 */
package com.cyvarel.ngbt.android.app.diary.custom.base

import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.network.service.photo.OpenPhotoCallback
import com.hannesdorfmann.mosby.mvp.MvpView

interface BaseCustomFoodView : MvpView, OpenPhotoCallback {

    fun saveSuccessful(foodEntry: FoodEntry)

    fun saveFailed()
}
