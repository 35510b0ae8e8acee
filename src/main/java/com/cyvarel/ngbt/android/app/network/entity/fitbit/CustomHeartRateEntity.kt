/*
 * Jackson maps a JSON object's Value, Max and Min fields into this holder, each defaulting to
 * zero.
 */
package com.cyvarel.ngbt.android.app.network.entity.fitbit

import com.fasterxml.jackson.annotation.JsonProperty

data class CustomHeartRateEntity(

        @JsonProperty("Value")
        var heartRateValue: Int = 0,

        @JsonProperty("Max")
        var heartRateMaxValue: Int = 0,

        @JsonProperty("Min")
        var heartRateMinValue: Int = 0
)
