/*
 * Sends one finished viewing to every injected StatisticsManager that accepts it. setVideoEntity
 * must be called first, because until then sendStatistics does nothing. Matching and sending run
 * on the io scheduler, and the responses are discarded.
 */
package com.cyvarel.ngbt.android.app.library.video.player.statistics

import android.content.Context
import com.cyvarel.ngbt.android.app.network.entity.media.VideoLibEntity
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.date.DateFormatUtils
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject

class StatisticsManagersProvider @Inject constructor(private val statisticsManagers: Set<@JvmSuppressWildcards StatisticsManager>) {

    companion object {
        const val SECONDS_IN_MINUTES = 60
        private const val TAG = "VideoStatisticsManager"
        const val UNKNOWN_VIDEO_TITLE = "UNKNOWN_VIDEO"
    }

    private var videoEntity : VideoLibEntity? = null

    fun setVideoEntity(videoEntity: VideoLibEntity) {
        this.videoEntity = videoEntity
    }

    fun sendStatistics(context: Context, duration: Int) {
        videoEntity?.let { entity ->
            Observable.fromIterable(statisticsManagers)
            .subscribeOn(Schedulers.io())
            .filter { it.matches(duration, entity) }
            .observeOn(Schedulers.io())
            .flatMap { it.send(duration, getStartViewDate(context, it), entity).toObservable() }
            .doOnError {
                // Errors are only logged; the empty error consumer below stops them from reaching
                // RxJava's global error handler.
                LogUtils.e(TAG, it.message)
            }
            .subscribe({ }, { })
        }
    }
    /**
     * Only the concierge manager receives a date, which is the current time formatted with
     * UTC_DATE_WITH_TIME_ZONE; every other manager gets null.
     */
    internal  fun  getStartViewDate (context: Context,  statisticsManager: StatisticsManager) : String? {
        return if (statisticsManager is ConciergeStatisticsManager) DateFormatUtils.formatDate(
            context,
            DatePatternType.UTC_DATE_WITH_TIME_ZONE,
            Date()) else null}

}
