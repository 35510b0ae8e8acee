/*
 * Holds one profiling goal mapped by Jackson from capitalized JSON keys. Every field is nullable
 * with a null default, so missing keys stay null. goalType is excluded from JSON and must be set
 * in code.
 */
package com.cyvarel.ngbt.android.app.goals.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType

/**
 * Profiling Goal object.
 *
 */
data class ProfilingGoal(
        @JsonProperty("GoalId") var goalId: Int? = null,
        @JsonProperty("Order") var order: Int? = null,
        @JsonProperty("ShortName") var shortName: String? = null,
        @JsonProperty("ConfigurationType") var configurationType: ProfilingGoalConfigurationType? = null,
        @JsonProperty("Status") var status: ProfilingGoalStatus? = null,
        @JsonIgnore var goalType: SurveyType? = null
) {
    companion object {
        const val CREATE_NEW_GOAL = -10001
    }
}
