/*
 * Holds the extended calendar reply. It uses the same three keys as RescheduleCalendarEntity under
 * different property names, and each list stays empty when its key is missing.
 */
package com.cyvarel.ngbt.android.app.network.entity.appointment

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity

data class ScheduleCalendarExtendedEntity(

    @JsonProperty("Consultants")
    var consultantList: List<ConsultantEntity> = listOf(),

    @JsonProperty("TimeSlots")
    var timeSlotEntityList: List<TimeSlotEntity> = listOf(),

    @JsonProperty("ClientLanguages")
    var clientLanguages: List<CalendarLanguage> = listOf()
)
