/*
 * Maps a default profiling goal from JSON with Jackson and exposes it through
 * GoalBaseConfiguration, whose getters return the matching mutable fields.
 */
package com.cyvarel.ngbt.android.app.goals.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.goals.management.GoalBaseConfiguration
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType

data class DefaultProfilingGoal(
        @JsonProperty("GoalId")
        var goalId: Int? = null,
        @JsonProperty("Order")
        var order: Int? = null,
        @JsonProperty("ShortName")
        var shortName: String? = null,
        @JsonProperty("Statement")
        var statement: String? = null,
        @JsonProperty("Type")
        var type: SurveyType? = null,
        @JsonProperty("GoalTypeName")
        var goalTypeName: String? = null,
        @JsonProperty("Parameters")
        var parameters: List<ProfilingGoalParameter>? = null
):GoalBaseConfiguration {

    /**
     * The id comes from the GoalId key and is null when that key is missing from the JSON.
     */
    override fun getId(): Int? {
        return goalId
    }

    /**
     * Returns DEFAULT for every instance; the creation type is fixed by this class and is not read
     * from the JSON.
     */
    override fun getGoalCreationType(): ProfilingGoalCreationType {
       return  ProfilingGoalCreationType.DEFAULT
    }

    override fun getGoalStatement(): String? {
        return statement
    }

    override fun getGoalShortName(): String? {
        return shortName
    }

    override fun getGoalType(): SurveyType? {
        return type
    }
}
