/*
 * Mosby LCE view contract for workout responses, plus a callback that shows or hides the
 * previous/next arrows.
 */
package com.cyvarel.ngbt.android.app.myzone.stats

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import com.cyvarel.ngbt.android.app.network.entity.myzone.GetWorkoutResponse

interface MyzoneParentView: MvpLceView<GetWorkoutResponse> {

    fun updateSwitchArrows(isPreviousVisible: Boolean, isNextVisible: Boolean)
}
