/*
 * Jackson builds the goal-progress response from JSON, sorting GoalProgressItemEntity records into
 * five lists by goal kind plus a total count.
 */
package com.cyvarel.ngbt.android.app.network.entity.goals.progress

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A missing list key leaves an empty list and a missing count leaves 0. totalGoalsCount is taken
 * as sent and not worked out from the list sizes.
 */
data class GoalsProgressEntity
        (
        @JsonProperty("DaysEatingRightGoals") val daysEatingRightGoals: List<GoalProgressItemEntity> = emptyList(),
        @JsonProperty("DaysFeelingWellGoals") val daysFeelingWellGoals: List<GoalProgressItemEntity> = emptyList(),
        @JsonProperty("FriendlyDaysThisWeekGoals") val friendlyDaysThisWeekGoals: List<GoalProgressItemEntity> = emptyList(),
        @JsonProperty("MandatoryFoodsEatenGoals") val mandatoryFoodsEatenGoals: List<GoalProgressItemEntity> = emptyList(),
        @JsonProperty("ProfilingGoals") val profilingGoals: List<GoalProgressItemEntity> = emptyList(),
        @JsonProperty("TotalGoalsCount") val totalGoalsCount: Int = 0
) {
}
