/*
 * Connects the instruction presenter to the shared video player fragment, so that each data load
 * starts the overview request.
 */
package com.cyvarel.ngbt.android.app.instruction

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.library.video.player.VideoPlayerFragment

class VideoInstructionFragment : VideoPlayerFragment() {
    override fun createPresenter() = VhpApplication.appComponents.videoInstructionPresenter()

    override fun loadData(pullToRefresh: Boolean) {
        (presenter as VideoInstructionPresenter).loadVideoInstructionOverview()
    }

    /**
     * Left empty, so a title passed here never replaces the toolbar title.
     */
    override fun updateToolbarTitle(title: String?) {
        // Do nothing
    }
}
