/*
 * Builds the JSON body that moves a booked appointment to a new time. It sends the appointment's
 * id under BookedAppointmentId plus the new start and end.
 */
package com.cyvarel.ngbt.android.app.network.entity.appointment

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Both dates are written as UTC strings with a zone offset, down to the minute, so any seconds are
 * dropped.
 */
data class RescheduleCalendarRequest(

        @JsonProperty("BookedAppointmentId")
        val id: Int,

        @JsonProperty("Start")
        @JsonFormat(locale="en_US", pattern="yyyy-MM-dd'T'HH:mm ZZZZZ", timezone="UTC", shape = JsonFormat.Shape.STRING)
        val startDate: Date,

        @JsonProperty("End")
        @JsonFormat(locale="en_US", pattern="yyyy-MM-dd'T'HH:mm ZZZZZ", timezone="UTC", shape = JsonFormat.Shape.STRING)
        val endDate: Date
)
