/*
 * Wraps a goals overview: a list of profiling goals, which is empty when the key is absent, and an
 * optional procedure progress goal.
 */
package com.cyvarel.ngbt.android.app.network.entity.goals.profiling

import com.fasterxml.jackson.annotation.JsonProperty

data class OverviewGoalsEntity(
        @JsonProperty("ProfilingGoals") val profilingGoals: List<OverviewActiveGoalEntity> = emptyList(),
        @JsonProperty("ProgressToProcedureGoal") val procedureProgressGoal: ProcedureGoalEntity? = null
)
