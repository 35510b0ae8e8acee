/*
 * Reports a viewed percentage for library videos to the backend's viewed-statistics endpoint,
 * using the percentage calculation inherited from SalesForceStatisticsManager. Its matches skips
 * the white-label check and the watch-time threshold, so a valid video qualifies however little of
 * it was watched.
 */
package com.cyvarel.ngbt.android.app.library.video.player.statistics

import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemType
import com.cyvarel.ngbt.android.app.network.entity.media.VideoLibEntity
import io.reactivex.Single
import retrofit2.Response

class BEStatisticsManager(apiService: ApiService) : SalesForceStatisticsManager(apiService) {

    private val TAG = "BEStatisticsManager"

    override fun getTAG(): String {
        return TAG
    }

    override fun send(duration: Int, date: String?, videoEntity: VideoLibEntity): Single<Response<ResultEntity>> {
        // A null id is sent as 0.
        val videoId = videoEntity.id?.toInt() ?: 0
        val videoViewedValue = getVideoViewedValue(duration, videoEntity.duration)
        return apiService.sendViewedStatistics(videoId, videoViewedValue)
    }

    /**
     * Unlike the parent, individual videos qualify here; only a known media type, a positive
     * duration and a type other than PHONE_CALL are required.
     */
    override fun isVideoValidForStatistics(videoEntity: VideoLibEntity?): Boolean =
       (videoEntity?.mediaItemType?.let { videoEntity.duration > 0 && it != MediaItemType.PHONE_CALL } ?: false)


    override fun matches(duration: Int, videoLibEntity: VideoLibEntity?): Boolean =
        isVideoValidForStatistics(videoLibEntity)

}
