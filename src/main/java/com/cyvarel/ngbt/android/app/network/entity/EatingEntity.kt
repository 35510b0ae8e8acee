/*
 * One meal's entry in JSON: its meal type, total calories and the foods logged for it.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.enums.MealType

import java.io.Serializable

/**
 * Java serialization of an instance also needs every BaseFoodEntity in foodList to be
 * serializable.
 */
data class EatingEntity(@JsonProperty("Meal") var mealType: MealType = MealType.UNDEFINED,
                        @JsonProperty("TotalEatingCalories") var totalEatingCalories: Double = .0,
                        @JsonProperty("LoggedFoods") var foodList: List<BaseFoodEntity> = listOf()) : Serializable
