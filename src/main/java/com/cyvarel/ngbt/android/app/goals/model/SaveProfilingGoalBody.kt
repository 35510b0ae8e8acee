/*
 * Request body for saving a profiling goal, written by Jackson under capitalized property names;
 * all five fields are nullable and have no defaults.
 */
package com.cyvarel.ngbt.android.app.goals.model

import com.fasterxml.jackson.annotation.JsonProperty

data class SaveProfilingGoalBody(
    @JsonProperty("GoalId")
    val goalId: Int?,
    @JsonProperty("Title")
    val title: String?,
    @JsonProperty("Statement")
    val statement: String?,
    @JsonProperty("CreationType")
    val creationType: ProfilingGoalCreationType?,
    @JsonProperty("Parameters")
    val parameters: List<SaveProfilingGoalParameter>?
)
