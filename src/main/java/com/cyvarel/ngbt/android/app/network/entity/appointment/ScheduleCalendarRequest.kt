/*
 * Holds an appointment type, a duration, an optional other role id and a list of date ranges,
 * which Jackson writes under the getter-annotated keys shown.
 */
package com.cyvarel.ngbt.android.app.network.entity.appointment

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.network.entity.DurationType

data class ScheduleCalendarRequest(
    @get:JsonProperty("AppointmentType")
    val classType: ClassType,
    @get:JsonProperty("Duration")
    val duration: DurationType,
    @get:JsonProperty("OtherRoleId")
    val otherRoleId: String?,
    @get:JsonProperty("DateRanges")
    val dateRanges: List<DateRange>
)
