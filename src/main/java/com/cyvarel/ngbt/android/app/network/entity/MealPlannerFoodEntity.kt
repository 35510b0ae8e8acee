/*
 * Holds one meal-plan food item as read from JSON, with Jackson binding each capitalized key to
 * the matching property.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.enums.MealType

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; a missing
 * MealType key leaves mealType as UNDEFINED.
 */
data class MealPlannerFoodEntity(
    @JsonProperty("Id") var id: Int = 0,
    @JsonProperty("FoodId") var foodId: Int = 0,
    @JsonProperty("PdfId") var pdfId: Int? = null,
    @JsonProperty("MealType") var mealType: MealType = MealType.UNDEFINED,
    @JsonProperty("Title") var title: String? = null,
    @JsonProperty("ImageLink") var imageLink: String? = null,
    @JsonProperty("IsRecipe") var isRecipe: Boolean = false
)
