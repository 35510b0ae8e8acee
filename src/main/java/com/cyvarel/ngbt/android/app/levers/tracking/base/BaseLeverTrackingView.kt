package com.cyvarel.ngbt.android.app.levers.tracking.base

import com.cyvarel.ngbt.android.app.base.ProgressView
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

/**
 * A lever tracking screen: it shows the lever data and is told when saving answers failed.
 */
interface BaseLeverTrackingView<M> : MvpLceView<M>, ProgressView {

    fun showUpdateAnswersError()
}
