/*
 * The contract the presenter drives: it gets the header and food rows through the
 * loading/content/error methods, and separate callbacks for the plan title and for each finished
 * one-off action.
 */
package com.cyvarel.ngbt.android.app.diary.planner

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import com.cyvarel.ngbt.android.app.diary.planner.model.MealPlannerFoodViewModel
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity
import com.cyvarel.ngbt.android.app.network.service.trackrecipe.SearchFoodResultView

interface MealPlannerView : MvpLceView<List<MealPlannerFoodViewModel>>, SearchFoodResultView {
    fun onMealPlanSavedAsToday()
    fun onRecipeItemFound(mediaItem: MediaItemEntity)
    /**
     * Title may be null, as passed straight from the fetched plan.
     */
    fun setMealPlanTitle(title: String?)
    fun onAllFoodAddedToFoodDiary()
    fun onMealPlanChanged()
}
