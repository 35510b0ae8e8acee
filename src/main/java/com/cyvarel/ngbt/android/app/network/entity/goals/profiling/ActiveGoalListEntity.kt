/*
 * Groups active goals under one survey goal type, with a display name and an order value.
 */
package com.cyvarel.ngbt.android.app.network.entity.goals.profiling

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType

data class ActiveGoalListEntity(
        @field:JsonProperty("GoalType")
        val goalType: SurveyType? = null,

        @field:JsonProperty("GoalTypeName")
        val goalTypeName: String? = null,

        @field:JsonProperty("Order")
        val order: Int? = null,

        @field:JsonProperty("ActiveGoals")
        val activeGoals: List<ActiveGoalEntity>? = null,

        @field:JsonProperty("HasTrack")
        val hasTrackedProgress: Boolean = true)
