/*
 * Holds the number of weeks and an optional list of weekly activities; a missing list stays null
 * rather than empty.
 */
package com.cyvarel.ngbt.android.app.network.entity.myzone

import com.fasterxml.jackson.annotation.JsonProperty

data class WeeklyProgressActivitiesResponse(
        @JsonProperty("TotalWeeks") val totalWeeks: Int = 0,
        @JsonProperty("WeeklyProgressActivities") val weeklyProgressActivities: List<WeeklyProgressActivityEntity>? = null)
