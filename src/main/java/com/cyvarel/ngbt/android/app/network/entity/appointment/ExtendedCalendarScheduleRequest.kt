/*
 * Describes the JSON body for an extended calendar schedule query. It carries a start and end
 * time, an appointment class type that defaults to UNDEFINED, and an optional other-role id and
 * duration, both sent as strings.
 */
package com.cyvarel.ngbt.android.app.network.entity.appointment

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import java.util.Date

/**
 * Both dates declare a UTC pattern with a zone offset that stops at minutes, so seconds are left
 * out. Because they name DateRangeSerializer, that serializer writes them in place of Jackson's
 * default date handling.
 */
data class ExtendedCalendarScheduleRequest(

        @JsonProperty("Start")
        @JsonFormat(locale="en_US", pattern="yyyy-MM-dd'T'HH:mm ZZZZZ", timezone="UTC", shape = JsonFormat.Shape.STRING)
        @JsonSerialize(using = DateRangeSerializer::class)
        var start: Date,

        @JsonProperty("End")
        @JsonFormat(locale="en_US", pattern="yyyy-MM-dd'T'HH:mm ZZZZZ", timezone="UTC", shape = JsonFormat.Shape.STRING)
        @JsonSerialize(using = DateRangeSerializer::class)
        var end: Date,

        @JsonProperty("AppointmentType")
        var appointmentClassType: ClassType = ClassType.UNDEFINED,

        @JsonProperty("OtherRoleId")
        var otherRoleId: String? = null,

        @JsonProperty("Duration")
        var duration: String? = null
)
