/*
 * Reports the percentage of a video watched to SalesForce by video id. A video qualifies when the
 * white-label check allows it, the video is not a phone call or an individual video, and at least
 * half of it was watched. The class is open, so BEStatisticsManager reuses its validity rules and
 * percentage value against a different endpoint.
 */
package com.cyvarel.ngbt.android.app.library.video.player.statistics

import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemType
import com.cyvarel.ngbt.android.app.network.entity.media.VideoLibEntity
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

open class SalesForceStatisticsManager  @Inject constructor(apiService: ApiService) :
    StatisticsManager(apiService) {

    override fun getTAG(): String {
        return TAG
    }

    companion object {
        private const val MIN_VALUE_FOR_REQUEST_SALES_FORCE = 0.5
    }

    private val TAG = "SalesForceStatisticsManager"

    override fun matches(duration: Int, videoLibEntity: VideoLibEntity?): Boolean {
        return  videoLibEntity?.let {
            // The && chain short-circuits, so the watch ratio is computed only after the validity
            // check has confirmed a positive video duration.
            WhiteLabelUtils.isNeedSalesForceStatistics() && isVideoValidForStatistics(videoLibEntity) &&
                    isViewedTimeValid(
                        duration,
                        videoLibEntity.duration,
                        MIN_VALUE_FOR_REQUEST_SALES_FORCE
                    )
        } ?: false
    }

    override fun send(duration: Int, date: String?,videoEntity: VideoLibEntity): Single<Response<ResultEntity>> {
        // A null id is reported as 0.
        val videoId = if (videoEntity.id != null) videoEntity.id!!.toInt() else 0
        val videoDuration = getVideoViewedValue(duration, videoEntity.duration)
        return apiService.sendViewedStatisticsToSalesForce(videoId, videoDuration)
    }
    override fun isVideoValidForStatistics(videoEntity: VideoLibEntity?): Boolean {
        // A null entity and a null media type both make the video ineligible.
        return videoEntity?.let { videoEntity ->
                videoEntity.mediaItemType?.let {
                    videoEntity.duration > 0 &&
                            it != MediaItemType.PHONE_CALL &&
                            it != MediaItemType.INDIVIDUAL_VIDEO
                } ?: false
        } ?: false
    }

    override fun getVideoViewedValue(duration: Int, videoDuration: Int): Int {
        // Double division avoids integer truncation before scaling: 90 of 120 seconds gives 0.75,
        // which is sent as 75, and any fraction of a percent is dropped.
        val timeRate = (duration.toDouble() / videoDuration)
        return (timeRate * PERCENT_MULTIPLIER).toInt()
    }
}
