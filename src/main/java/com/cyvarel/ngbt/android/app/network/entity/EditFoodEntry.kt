/*
 * Request body carrying a food entry's new serving count and meal; every parameter has a default,
 * which also gives Kotlin a no-argument constructor.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.enums.MealType

data class EditFoodEntry(@JsonProperty("Servings") var servings: Double = .0,
                         @JsonProperty("Meal") var meal: MealType = MealType.UNDEFINED)
