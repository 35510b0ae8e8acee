package com.cyvarel.ngbt.android.app.diary.food.adapter

import com.cyvarel.ngbt.android.app.enums.MealType

/**
 * The add button of a meal group in the diary.
 */
interface AddFoodClickListener {

    fun onAddFoodClick(mealType: MealType)
}
