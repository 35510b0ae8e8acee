/*
 * Nutrition and hydration totals read from JSON, one Double per capitalized key. Every value
 * defaults to 0.0, so the no-argument constructor leaves any field the response omits at zero.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class StatsDetailEntity(
    @field:JsonProperty("Calories")
    var calories: Double = 0.toDouble(),
    @field:JsonProperty("CaloriesFromFat")
    var caloriesFromFat: Double = 0.toDouble(),
    @field:JsonProperty("TotalFat")
    var totalFat: Double = 0.toDouble(),
    @field:JsonProperty("Hydration")
    var hydration: Double = 0.toDouble(),
    @field:JsonProperty("SaturatedFat")
    var saturatedFat: Double = 0.toDouble(),
    @field:JsonProperty("Cholesterol")
    var cholesterol: Double = 0.toDouble(),
    @field:JsonProperty("Sodium")
    var sodium: Double = 0.toDouble(),
    @field:JsonProperty("TotalCarbohydrates")
    var totalCarbohydrates: Double = 0.toDouble(),
    @field:JsonProperty("DietaryFiber")
    var dietaryFiber: Double = 0.toDouble(),
    @field:JsonProperty("Sugars")
    var sugar: Double = 0.toDouble(),
    @field:JsonProperty("Protein")
    var protein: Double = 0.toDouble()
)
