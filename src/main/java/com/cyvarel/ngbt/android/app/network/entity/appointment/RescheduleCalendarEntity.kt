/*
 * Holds the JSON reply for rescheduling: consultants, time slots and client languages, each read
 * from its capitalized key and left as an empty list when that key is absent.
 */
package com.cyvarel.ngbt.android.app.network.entity.appointment

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity

data class RescheduleCalendarEntity(

        @JsonProperty("Consultants")
        var consultants: List<ConsultantEntity> = listOf(),

        @JsonProperty("TimeSlots")
        var timeSlots: List<TimeSlotEntity> = listOf(),

        @JsonProperty("ClientLanguages")
        var clientLanguages: List<CalendarLanguage> = listOf()
)
