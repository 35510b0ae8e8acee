/*
 * One logged food entry, mapped from JSON and Serializable, with EXTRA_KEY naming the key for
 * passing it as an extra.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.enums.MealType
import java.io.Serializable

class LoggedFoodEntry : BaseEntity(), Serializable {
    @field:JsonProperty("FoodEntry")
    var foodEntry: FoodEntry? = null

    @field:JsonProperty("LoggedFoodId")
    var loggedFoodId: String? = null

    /**
     * Stays 0.0 when the JSON omits servings.
     */
    @field:JsonProperty("Servings")
    var servings = 0.0

    /**
     * Stays UNDEFINED when the JSON omits the meal.
     */
    @field:JsonProperty("Meal")
    var mealType: MealType = MealType.UNDEFINED

    companion object {
        const val EXTRA_KEY: String = "LOGGED_FOOD_ENTRY_EXTRA_KEY"
    }
}
