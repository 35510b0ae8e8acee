/*
 * Holds an active goal as returned by the edit-mode load and exposes part of it through
 * GoalBaseConfiguration. Jackson fills the mutable fields from the capitalized JSON names, and
 * every field defaults to null, so a property missing from the response stays null.
 */
package com.cyvarel.ngbt.android.app.goals.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.goals.management.GoalBaseConfiguration
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType

data class ActiveProfilingGoal(
        @field:JsonProperty("ConfigurationIsViewed") var configurationIsViewed: Boolean? = null,
        @field:JsonProperty("ConfigurationType") var configurationType: ProfilingGoalConfigurationType? = null,
        @field:JsonProperty("CreationType") var creationType: ProfilingGoalCreationType? = null,
        @field:JsonProperty("GoalId") var goalId: Int? = null,
        @field:JsonProperty("Order") var order: Int? = null,
        @field:JsonProperty("ShortName") var shortName: String? = null,
        @field:JsonProperty("Statement") var statement: String? = null,
        @field:JsonProperty("Type") var type: SurveyType? = null,
        @field:JsonProperty("GoalTypeName") var goalTypeName: String? = null,
        @field:JsonProperty("Parameters") var parameters: List<ProfilingGoalParameter>? = null) : GoalBaseConfiguration {

    /**
     * Each override is a plain pass-through, so it returns null whenever the matching JSON
     * property was absent. configurationIsViewed, configurationType, order, goalTypeName and
     * parameters are not among the overridden getters.
     */
    override fun getId(): Int? {
        return goalId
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

    override fun getGoalCreationType(): ProfilingGoalCreationType? {
        return creationType
    }
}
