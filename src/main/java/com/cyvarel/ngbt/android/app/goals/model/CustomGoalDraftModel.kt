/*
 * Custom goal draft loaded in save mode. It uses the same JSON names as ActiveProfilingGoal for
 * Order, Type, GoalTypeName and Parameters, but has no goal id.
 */
package com.cyvarel.ngbt.android.app.goals.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType

data class CustomGoalDraftModel(
        @field:JsonProperty("Order") var order: Int? = null,
        @field:JsonProperty("Type") var type: SurveyType? = null,
        @field:JsonProperty("GoalTypeName") var goalTypeName: String? = null,
        @field:JsonProperty("Parameters") var parameters: List<ProfilingGoalParameter>? = null)
