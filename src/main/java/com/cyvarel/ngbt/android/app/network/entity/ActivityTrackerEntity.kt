/*
 * Jackson-mapped activity summary holding a minutes goal, weekly progress and per-day activity
 * entries; a missing DailyActivities key leaves an empty list.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class ActivityTrackerEntity(

        @JsonProperty("ActiveMinutesGoal")
        var minutesGoal: Int = 0,

        @JsonProperty("WeeklyProgress")
        var weeklyProgress: Int = 0,

        @JsonProperty("DailyActivities")
        var dailyActivities: List<DailyActivityEntity> = emptyList()

)
