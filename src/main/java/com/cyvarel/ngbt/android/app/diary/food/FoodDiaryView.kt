/*
 * Defines what the food diary screen must support. The loaded content is a list of meal groups.
 * There are callbacks for deleted entries, opening the editor, calorie and fluid totals, and short
 * errors. It also extends the favorite-state view so the favorite service can report to the
 * screen.
 */
package com.cyvarel.ngbt.android.app.diary.food

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import com.cyvarel.ngbt.android.app.diary.food.model.FoodGroupViewModel
import com.cyvarel.ngbt.android.app.network.entity.BaseFoodEntity
import com.cyvarel.ngbt.android.app.network.entity.LoggedFoodEntry
import com.cyvarel.ngbt.android.app.network.service.favorite.FoodChangeFavoriteStateView

interface FoodDiaryView : MvpLceView<List<FoodGroupViewModel>>, FoodChangeFavoriteStateView{

    fun loggedDataDeleted(foodEntity:BaseFoodEntity)

    fun openEditFood(loggedFoodEntry:LoggedFoodEntry)

    fun setTotalCalories(calls:Double)

    fun setTotalFluid(fluid:Double)

    fun showLightError(res:Int)
}
