/*
 * Serializable span from a given start to the following midnight, mapped to Jackson as
 * UTC-formatted "Start" and "End" strings.
 */
package com.cyvarel.ngbt.android.app.network.entity.appointment

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import java.io.Serializable
import java.util.Calendar
import java.util.Date

class DateRange(start: Date) : Serializable
{
    @JsonProperty("Start")
    @JsonFormat(timezone = "UTC", shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ", locale = "en_US")
    @JsonSerialize(using = DateRangeSerializer::class)
    var start: Date = start

    // Derived once in init, so assigning start afterwards leaves end unchanged.
    @JsonProperty("End")
    @JsonFormat(timezone = "UTC", shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ", locale = "en_US")
    @JsonSerialize(using = DateRangeSerializer::class)
    var end: Date

    // Range from now to next midnight; gives Jackson a no-argument constructor.
    constructor() : this(Date())

    /**
     * Date range ends on the day after start at 00:00
     */
    init
    {
        // Uses the device's default time zone, so midnight is local: a start at 15:40 on a day
        // gives an end of 00:00 on the next day.
        val calendar = Calendar.getInstance()
        calendar.time = this.start
        calendar.add(Calendar.DATE, 1) //Add one day to start
        calendar.set(Calendar.HOUR_OF_DAY, 0) // at midnight 00
        calendar.set(Calendar.MINUTE, 0)
        calendar[Calendar.SECOND] = 0
        end = calendar.time
    }
}
