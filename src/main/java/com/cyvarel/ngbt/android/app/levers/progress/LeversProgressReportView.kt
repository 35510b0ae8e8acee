/*
 * An LCE view of per-lever progress that also shows two string resources for the total score: a
 * status message and a motivation message.
 */
package com.cyvarel.ngbt.android.app.levers.progress

import androidx.annotation.StringRes
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverProgressEntity
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface LeversProgressReportView : MvpLceView<List<LeverProgressEntity>> {

    fun setTotalScoreMessages(@StringRes statusMessageRes: Int, @StringRes motivationMessageRes: Int)
}
