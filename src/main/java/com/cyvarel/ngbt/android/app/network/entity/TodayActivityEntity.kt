/*
 * Pairs one Fitbit activity type with today's value and goal, and reports whether the goal is met.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.enums.FitbitActivityType

open class TodayActivityEntity(@JsonProperty("Type") var type: FitbitActivityType? = null,
                               @JsonProperty("Value") var value: Float = 0f,
                               @JsonProperty("Goal") var goal: Float =  0f) {

    /**
     * The goal counts as reached when the value is at least a nonzero goal. A goal of 100 with a
     * value of 120 gives true, but a goal of 0 gives false.
     */
    val isGoalReached: Boolean get() = (goal - value) <= 0 && goal != 0f
}
