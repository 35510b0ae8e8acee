/*
 * Maps one activities response from JSON: the day and week activity lists default to empty, and
 * the heart-rate block stays null when its key is missing.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.network.entity.fitbit.HeartRateEntity

data class PatientActivitiesEntity(
    @JsonProperty("TodayActivities")
    var todayActivities: List<TodayActivityEntity> = listOf(),
    @JsonProperty("TodayHeartRate")
    var todayHeartRates: HeartRateEntity? = null,
    @JsonProperty("WeekActivities")
    var weekActivities: List<WeekActivityEntity> = listOf()
)
