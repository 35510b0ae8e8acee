/*
 * Loading-content-error screen for a MyPhaseEntity, with progress display and a callback reporting
 * whether restarting the phase succeeded.
 */
package com.cyvarel.ngbt.android.app.phase

import com.cyvarel.ngbt.android.app.base.ProgressView
import com.cyvarel.ngbt.android.app.network.entity.MyPhaseEntity
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface MyPhaseView : MvpLceView<MyPhaseEntity>, ProgressView {

    fun onRestartPhaseResult(isSuccess: Boolean)
}
