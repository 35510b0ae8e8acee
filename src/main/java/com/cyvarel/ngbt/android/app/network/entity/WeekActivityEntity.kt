/*
 * One activity type's week of values with a midline and a goal. Every field has a default, so
 * absent keys give UNDEFINED, zero or an empty list.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.enums.FitbitActivityType

data class WeekActivityEntity(
    @JsonProperty("Type") var type: FitbitActivityType = FitbitActivityType.UNDEFINED,
    @JsonProperty("MidlineValue") var midlineValue: Double = 0.0,
    @JsonProperty("Goal") var goal: Double = 0.0,
    @JsonProperty("Values") var values: List<WeekValue> = emptyList()
)
