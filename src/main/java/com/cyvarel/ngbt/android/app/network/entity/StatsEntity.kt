/*
 * Holds a user's stats payload as Jackson reads it from PascalCase JSON keys: weekly goal entries,
 * the current and target weight, the goal date, and the daily calorie, step and hydration goals.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and fields
 * missing from the JSON stay at zero, an empty list or null. The goal date is read as a UTC string
 * with a numeric zone offset.
 */
data class StatsEntity(

    @JsonProperty("WeeklyStats")
    var weeklyGoalsStatEntities: List<WeeklyGoalsStatEntity> = listOf(),

    @JsonProperty("DesiredGoalWeight")
    var desiredGoalWeight: Double = 0.0,

    @JsonProperty("DesiredGoalDate")
    @JsonFormat(
        shape = JsonFormat.Shape.STRING,
        pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ",
        locale = "en_US",
        timezone = "UTC"
    )
    var desiredGoalDate: Date? = null,

    @JsonProperty("DailyCaloriesGoal")
    var dailyCaloriesGoal: Double = 0.0,

    @JsonProperty("DailyStepsReal")
    var dailyStepsReal: Int = 0,

    @JsonProperty("DailyStepsGoal")
    var dailyStepsGoal: Int = 0,

    @JsonProperty("CurrentWeight")
    var currentWeight: Double = 0.0,

    @JsonProperty("DailyHydrationGoal")
    var dailyHydrationGoal: Double = 0.0
)
