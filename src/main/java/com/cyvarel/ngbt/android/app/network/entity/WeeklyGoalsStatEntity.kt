/*
 * Per-day calorie totals against a goal, read from JSON. Private setters stop other code from
 * assigning them, and absent numbers stay 0.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

class WeeklyGoalsStatEntity : IdEntity() {

    @JsonProperty("DailyCalories")
    var dailyCalories: Float = 0.toFloat()
        private set

    @JsonProperty("Day")
    var day: String? = null
        private set

    @JsonProperty("GoalCalories")
    var goalCalories: Float = 0.toFloat()
        private set
}
