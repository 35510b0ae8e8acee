package com.cyvarel.ngbt.android.app.diary.planner.adapter

import com.cyvarel.ngbt.android.app.network.entity.MealPlannerFoodEntity

/**
 * Clicks on a meal plan row: the row itself, its PDF button and its track button.
 */
interface MealPlannerListItemClickListener {

    fun onItemClick(item: MealPlannerFoodEntity?)

    fun onPdfDownloadClick(entity: MealPlannerFoodEntity?)

    fun onTrackClick(entity: MealPlannerFoodEntity?)
}
