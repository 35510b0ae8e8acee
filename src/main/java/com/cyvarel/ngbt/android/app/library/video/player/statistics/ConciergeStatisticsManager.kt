/*
 * Reports group fitness sessions to the concierge service once at least 80% of the video has been
 * watched, sending whole minutes watched, a date and the title. StatisticsManagersProvider
 * supplies a formatted date only to this manager; a null date is sent as an empty string and a
 * missing title as UNKNOWN_VIDEO.
 */
package com.cyvarel.ngbt.android.app.library.video.player.statistics

import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemType
import com.cyvarel.ngbt.android.app.network.entity.media.VideoLibEntity
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import retrofit2.Response

class ConciergeStatisticsManager @Inject constructor(apiService: ApiService) :
    StatisticsManager(apiService) {

    override fun getTAG(): String {
        return TAG
    }

    companion object {
        /**
         * Minimum fraction of the video's length that must be watched before a report is sent.
         */
        const val MIN_VALUE_FOR_REQUEST_CONCIERGE = 0.8
    }

    private val TAG = "ConciergeStatisticsManager"

    override fun send(duration: Int, date: String?, videoEntity: VideoLibEntity): Single<Response<ResultEntity>> {
        val videoTitle = videoEntity.title ?: StatisticsManagersProvider.UNKNOWN_VIDEO_TITLE
        // Truncates to whole minutes and ignores the video's length: 150 seconds watched gives 2.
        val videoDuration = getVideoViewedValue(duration, videoEntity.duration)
        return apiService.sendViewedStatisticsToConciergeService(videoDuration, date ?: String.EMPTY, videoTitle)
    }

    /**
     * Example: a 600-second video watched for 480 seconds gives 0.8 and matches, while 479 seconds
     * gives about 0.798 and does not.
     */
    override fun matches(duration: Int, videoLibEntity: VideoLibEntity?): Boolean {
        return videoLibEntity?.let {
            isVideoValidForStatistics(videoLibEntity) &&
                    isViewedTimeValid(
                        duration,
                        videoLibEntity.duration,
                        MIN_VALUE_FOR_REQUEST_CONCIERGE
                    )
        } ?: false
    }

    override fun isVideoValidForStatistics(videoEntity: VideoLibEntity?): Boolean  =
        videoEntity?.let {
            // Videos shorter than SECONDS_IN_MINUTES (60) seconds are never reported, whatever
            // their type.
            videoEntity.mediaItemType == MediaItemType.GROUP_FITNESS && videoEntity.duration >= StatisticsManagersProvider.SECONDS_IN_MINUTES
        } ?: false

    // Reports the watched time in whole minutes instead of a percentage
    override fun getVideoViewedValue(duration: Int, videoDuration: Int): Int =
        TimeUnit.SECONDS.toMinutes(duration.toLong()).toInt()
}
