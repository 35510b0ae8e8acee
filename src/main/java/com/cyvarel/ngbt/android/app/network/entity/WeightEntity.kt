/*
 * A weight reading with its source, date, value and total loss. A custom deserializer parses the
 * date, and absent fields stay null or zero.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.cyvarel.ngbt.android.app.utils.json.DateJsonDeserializer

import java.util.Date

class WeightEntity : IdEntity() {
    @JsonProperty("SourceType")
    var weightSourceType: WeightSourceType? = null

    @JsonProperty("Date")
    @JsonDeserialize(using = DateJsonDeserializer::class)
    var date: Date? = null

    @JsonProperty("Value")
    var value: Double = 0.toDouble()

    @JsonProperty("TotalWeightLoss")
    var totalWeightLoss: Int = 0

    /**
     * JsonIgnore keeps this getter-shaped method out of the output, and a null source type returns
     * false.
     */
    @JsonIgnore
    fun isFromFitbit(): Boolean = weightSourceType == WeightSourceType.FITBIT
}
