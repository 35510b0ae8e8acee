/*
 * Jackson request body that names a food by Nutritionix id, local food id or name; only the
 * Nutritionix id has no default and must be passed, possibly as null.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class AddToFavoriteBody(
        @JsonProperty("NutritionixId")
        var nutritionixId:String?,
        @JsonProperty("FoodId")
        var foodId:Int? = null,
        @JsonProperty("FoodName")
        var foodName:String? = null
)
