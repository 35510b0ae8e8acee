/*
 * Holds the JSON reply for the day-based schedule calendar. It extends BaseEntity with mutable
 * consultant, day and client language lists that start empty.
 */
package com.cyvarel.ngbt.android.app.network.entity.appointment

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.network.entity.BaseEntity
import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity

class ScheduleCalendarEntity: BaseEntity() {

    @JsonProperty("Consultants")
    var consultantList: List<ConsultantEntity> = listOf()

    /**
     * This reply carries Days, where the reschedule and extended replies carry a flat TimeSlots
     * list.
     */
    @JsonProperty("Days")
    var dayList: List<Day> = listOf()

    @JsonProperty("ClientLanguages")
    var clientLanguages: List<CalendarLanguage> = listOf()
}
