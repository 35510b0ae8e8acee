/*
 * Jackson reads the Peak, Cardio and FatBurn integers into this holder with zero defaults, plus a
 * CustomHeartRate object that stays null when absent.
 */
package com.cyvarel.ngbt.android.app.network.entity.fitbit

import com.fasterxml.jackson.annotation.JsonProperty

data class HeartRateEntity(

        @JsonProperty("Peak")
        val peak: Int = 0,

        @JsonProperty("Cardio")
        val cardio: Int = 0,

        @JsonProperty("FatBurn")
        val fatBurn: Int = 0,

        @JsonProperty("CustomHeartRate")
        val custom: CustomHeartRateEntity? = null
)
