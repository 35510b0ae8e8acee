/*
 * A child tracking page that shows progress and is told whether its upload succeeded or failed.
 */
package com.cyvarel.ngbt.android.app.goals.tracking.child.base

import com.cyvarel.ngbt.android.app.base.ProgressView
import com.hannesdorfmann.mosby.mvp.MvpView

interface GoalTrackingBaseChildView : MvpView, ProgressView {

    fun onDataSuccessfulUploaded()

    fun onError(throwable: Throwable)
}
