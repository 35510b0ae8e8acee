/*
 * Holds a meal plan's id, title and food list as mapped from JSON.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The registration date stays an unparsed string, and foods default to an empty list.
 */
data class MealPlannerEntity(
    @field:JsonProperty("Id")
    var id: Int = 0,

    @field:JsonProperty("Title")
    var title: String? = null,

    @field:JsonProperty("InteractiveMealPlanFoods")
    var foods: List<MealPlannerFoodEntity> = emptyList(),

    @field:JsonProperty("ClientRegistrationDate")
    var registrationDate: String? = null
)
