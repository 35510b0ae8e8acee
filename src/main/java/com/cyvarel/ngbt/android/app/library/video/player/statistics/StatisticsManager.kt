/*
 * Base for one statistics destination. Each subclass decides through matches whether a viewing
 * qualifies and then builds its request in send from its own viewed value, sharing the injected
 * ApiService and the ratio check below.
 */
package com.cyvarel.ngbt.android.app.library.video.player.statistics

import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.media.VideoLibEntity
import io.reactivex.Single
import retrofit2.Response

abstract class StatisticsManager(protected val apiService: ApiService) {

    companion object {
        const val PERCENT_MULTIPLIER = 100
    }

    protected abstract fun getTAG(): String

    abstract fun send(duration: Int, date: String? = null, videoEntity: VideoLibEntity): Single<Response<ResultEntity>>

    abstract fun matches(duration: Int, videoLibEntity: VideoLibEntity?):Boolean

    abstract fun getVideoViewedValue(duration: Int, videoDuration: Int): Int

    protected fun isViewedTimeValid(
        viewedTime: Int,
        videoDuration: Int,
        minValueForRequest: Double
    ): Boolean {
        // Compares the watched fraction, not a percentage, with the threshold: 30 of 60 seconds
        // gives 0.5.
        return (viewedTime.toDouble() / videoDuration) >= minValueForRequest
    }

    abstract fun isVideoValidForStatistics(videoEntity: VideoLibEntity?): Boolean
}
