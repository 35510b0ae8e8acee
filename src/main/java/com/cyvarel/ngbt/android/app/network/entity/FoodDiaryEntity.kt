/*
 * Holds one day of the food diary as read from JSON: calorie and fluid totals, the meals and the
 * fluid entries.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable
import java.util.Date

data class FoodDiaryEntity(
        @field:JsonProperty("Date")
        @field:JsonFormat(shape = JsonFormat.Shape.STRING,
                pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ",
                timezone = "UTC",
                locale = "en_US")
        var date: Date? = null,

        @field:JsonProperty("TotalCalories")
        var totalCalls: Double = 0.toDouble(),

        @field:JsonProperty("Eatings")
        var eatingEntities: MutableList<EatingEntity> = ArrayList(),
        @field:JsonProperty("TotalFluids")
        var totalFluids: Double = 0.toDouble(),

        @field:JsonProperty("Fluids")
        var fluids: List<FluidEntity> = emptyList()
) : Serializable
