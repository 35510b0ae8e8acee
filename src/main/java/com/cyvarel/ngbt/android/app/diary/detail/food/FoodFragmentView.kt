/*
 * LCE view of a LoggedFoodEntry with progress and photo-open callbacks, plus two hooks for a
 * delete request's outcome.
 */
package com.cyvarel.ngbt.android.app.diary.detail.food

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import com.cyvarel.ngbt.android.app.base.ProgressView
import com.cyvarel.ngbt.android.app.network.entity.LoggedFoodEntry
import com.cyvarel.ngbt.android.app.network.service.photo.OpenPhotoCallback

interface FoodFragmentView : MvpLceView<LoggedFoodEntry>, ProgressView, OpenPhotoCallback {

    fun loggedFoodDeleted()

    fun loggedFoodDeleteFailed()

}
