/*
 * Jackson reads one goal-progress record from JSON with capitalised keys into an immutable data
 * class. Every property is nullable and defaults to null, so a key missing from the payload leaves
 * that property null. StartDate and EndDate are parsed by PhaseDateDeserializer rather than
 * Jackson's default date handling.
 */
package com.cyvarel.ngbt.android.app.network.entity.goals.progress

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.cyvarel.ngbt.android.app.goals.model.PhaseManagementGoalType
import com.cyvarel.ngbt.android.app.network.entity.PhaseType
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType
import com.cyvarel.ngbt.android.app.utils.json.PhaseDateDeserializer

import java.util.Date

/**
 * The JSON key "Type" fills surveyType, so this property's name differs from its key. Progress and
 * the day counts are plain Ints, and nothing here checks their range or that a count fits within
 * daysInReportingPeriod.
 */
data class GoalProgressItemEntity
        (
        @JsonProperty("Name") val name: String? = null,
        @JsonProperty("DaysFeelingWellInReportingPeriod") val daysFeelingWellInReportingPeriod: Int? = null,
        @JsonProperty("DaysEatingRightInReportingPeriod") val daysEatingRightInReportingPeriod: Int? = null,
        @JsonProperty("DaysInReportingPeriod") val daysInReportingPeriod: Int? = null,
        @JsonProperty("Progress") val progress: Int? = null,
        @JsonProperty("GoalType") val goalType: PhaseManagementGoalType? = null,
        @JsonProperty("PhaseType") val phaseType: PhaseType? = null,
        @JsonProperty("StartDate") @JsonDeserialize(using = PhaseDateDeserializer::class) val startDate: Date? = null,
        @JsonProperty("EndDate") @JsonDeserialize(using = PhaseDateDeserializer::class) val endDate: Date? = null,
        @JsonProperty("Order") val order: Int? = null,
        @JsonProperty("Type") val surveyType: SurveyType? = null
) {
}
