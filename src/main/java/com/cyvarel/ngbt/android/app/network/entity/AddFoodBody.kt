/*
 * Request body for adding a food entry, serialized by Jackson with capitalized keys such as
 * FoodName and Servings.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.cyvarel.ngbt.android.app.utils.json.LocalDateJsonSerializer
import java.util.Date

/**
 * The Date field is written through LocalDateJsonSerializer rather than Jackson's default date
 * format, and servings is a Double so fractional portions can be sent.
 */
data class AddFoodBody(

        @JsonProperty("NutritionixId")
        var nutritionixId: String? = null,

        @JsonProperty("FoodId")
        var foodId: Int = 0,

        @JsonProperty("FoodName")
        var foodName: String? = null,

        @JsonProperty("Date")
        @JsonSerialize(using = LocalDateJsonSerializer::class)
        var date: Date? = null,

        @JsonProperty("Servings")
        var servings: Double = 0.0,

        @JsonProperty("Meal")
        var meal: String? = null
)
