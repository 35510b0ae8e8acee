/*
 * Screen contract the presenter drives: thumbnails, buffering, a load-timeout error and
 * end-of-media congratulations, layered on an LCE view whose data is VideoLibEntity.
 */
package com.cyvarel.ngbt.android.app.library.video.player

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import com.cyvarel.ngbt.android.app.network.entity.media.VideoLibEntity

interface VideoPlayerView : MvpLceView<VideoLibEntity> {
    fun setVideoThumbnail(previewUrl: String?, defaultPreview: Int, isWentBackground: Boolean)

    fun showCongratulations()

    fun setAudioThumbnail(consultantId: Int)

    fun hidePlayerThumbnail()

    fun showBuffering(isShowing: Boolean)

    fun showLoadingTimeOutError(isShowing: Boolean)
}
