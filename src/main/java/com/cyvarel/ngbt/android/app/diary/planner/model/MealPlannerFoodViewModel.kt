/*
 * Holds one planner list row, either a meal-type header or a food item, told apart by viewType.
 */
package com.cyvarel.ngbt.android.app.diary.planner.model

import com.cyvarel.ngbt.android.app.enums.MealType
import com.cyvarel.ngbt.android.app.network.entity.MealPlannerFoodEntity

data class MealPlannerFoodViewModel(
    val viewType: Int = ITEM_TYPE,
    val mealType: MealType? = null,
    val entity: MealPlannerFoodEntity? = null,
    val isAdded: Boolean = false,
    val isPreview: Boolean = false,
) {
    companion object {
        /**
         * The adapter returns these as view types. Any value other than HEADER_TYPE is drawn as a
         * food item.
         */
        const val HEADER_TYPE = 0
        const val ITEM_TYPE = 1
    }
}
