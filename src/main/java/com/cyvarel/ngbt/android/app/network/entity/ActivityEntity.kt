/*
 * Jackson-mapped activity record with capitalized JSON keys such as Minutes; absent keys keep the
 * defaults LOW, UNDEFINED, 0 and null.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class ActivityEntity(

        @JsonProperty("Id")
        var id: String? = null,

        @JsonProperty("Intensity")
        var intensity: ActivityIntensity = ActivityIntensity.LOW,

        @JsonProperty("ActivityType")
        var activityType: FitnessActivityType = FitnessActivityType.UNDEFINED,

        @JsonProperty("Minutes")
        var minutes: Int = 0,

        @JsonProperty("ActivityTypeName")
        var activityTypeName: String? = null

)
