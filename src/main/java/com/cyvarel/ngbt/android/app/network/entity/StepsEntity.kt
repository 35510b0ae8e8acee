/*
 * Represents one hour's step count for the network. The constructor takes an epoch-millisecond
 * time and turns it into a start and end range one hour apart. Both bounds are serialized through
 * DateRangeSerializer.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.cyvarel.ngbt.android.app.network.entity.appointment.DateRangeSerializer
import com.cyvarel.ngbt.android.app.utils.date.DateUtils
import java.util.Calendar
import java.util.Date

class StepsEntity(startHour: Long, steps: Int) {

    @JsonProperty("Steps")
    var steps: Int = steps

    @JsonProperty("StartOfRange")
    @JsonSerialize(using = DateRangeSerializer::class)
    @JsonFormat(
        shape = JsonFormat.Shape.STRING,
        pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ",
        locale = "en_US",
        timezone = "UTC"
    )
    /**
     * This property has no initializer, so the init block must assign it.
     */
    var start: Date

    @JsonProperty("EndOfRange")
    @JsonSerialize(using = DateRangeSerializer::class)
    @JsonFormat(
        shape = JsonFormat.Shape.STRING,
        pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ",
        locale = "en_US",
        timezone = "UTC"
    )
    var end: Date

    init {

        // Round the given time down to the start of its hour (UTC)
        val calendar = DateUtils.getUtcCalendar()
        calendar.timeInMillis = startHour
        DateUtils.setToHourStart(calendar)

        // Update start/end date
        start = calendar.time
        // Calendar.getTime returns a new Date, so moving the calendar forward here leaves start
        // unchanged. For example, 14:37 UTC gives a start of 14:00 and an end of 15:00.
        calendar.add(Calendar.HOUR, 1)
        end = calendar.time
    }

    override fun toString(): String {
        // Date.toString formats in the JVM's default time zone, not in UTC, so the times shown
        // here can differ from the serialized values.
        return "{start=\"$start\", end=\"$end\", steps=$steps}"
    }
}
