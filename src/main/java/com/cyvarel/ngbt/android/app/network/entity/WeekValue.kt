/*
 * One point of a week series: a nullable weekday key and its value.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class WeekValue(
    @JsonProperty("Key") var key: WeekdayType? = null,
    @JsonProperty("Value") var value: Float = 0f
)
