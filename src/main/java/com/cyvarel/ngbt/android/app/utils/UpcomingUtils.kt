package com.cyvarel.ngbt.android.app.utils

import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

object UpcomingUtils {

    /** Inside this time before its start, an event can no more be cancelled or moved. */
    private val DEADLINE_MILLIS = TimeUnit.HOURS.toMillis(24)

    /** Inside this time before its start, the event shows how to join it. */
    private val ACCESS_START_INFO_MILLIS = TimeUnit.MINUTES.toMillis(15)

    /** Whole minutes until an event [timeToStart] milliseconds away, rounded up. */
    @JvmStatic
    fun getMinutesLeft(timeToStart: Long): Int = ceil(timeToStart / MILLIS_IN_MINUTE).toInt()

    /** The event starts within the next 24 hours (or has started). */
    @JvmStatic
    fun isNearDeadline(entity: UpcomingEventEntity): Boolean = entity.timeToStart < DEADLINE_MILLIS

    /** The event starts within the next 15 minutes (or has started). */
    @JvmStatic
    fun isAccessStartInfoInterval(entity: UpcomingEventEntity): Boolean = entity.timeToStart <= ACCESS_START_INFO_MILLIS

    private const val MILLIS_IN_MINUTE = 60_000.0
}
