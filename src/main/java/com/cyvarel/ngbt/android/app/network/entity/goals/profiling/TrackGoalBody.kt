/*
 * Sends a tracked value for a goal and week under PascalCase keys. There are no defaults, so every
 * field must be given, and the date is an already formatted string.
 */
package com.cyvarel.ngbt.android.app.network.entity.goals.profiling

import com.fasterxml.jackson.annotation.JsonProperty

data class TrackGoalBody(
        @JsonProperty("GoalId") val goalId: Int,
        @JsonProperty("TrackedValue") val trackedValue: Int,
        @JsonProperty("WeekStartDate") val startDate: String
)
