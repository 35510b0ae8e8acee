/*
 * Jackson-mapped list of profiling goals with a first-open flag; missing JSON fields default to
 * false and an empty list.
 */
package com.cyvarel.ngbt.android.app.goals.model

import com.fasterxml.jackson.annotation.JsonProperty

data class ProfilingGoalsListEntity(
    @JsonProperty("IsOpenedFirstTime")
    val isOpenedFirstTime: Boolean = false,
    @JsonProperty("Goals")
    val goals: List<ProfilingGoal> = emptyList()
)
