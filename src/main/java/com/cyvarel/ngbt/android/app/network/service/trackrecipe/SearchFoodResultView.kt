package com.cyvarel.ngbt.android.app.network.service.trackrecipe

import com.cyvarel.ngbt.android.app.network.entity.FoodEntry

/**
 * A screen that looks up a food for a recipe and shows the progress of the search.
 */
interface SearchFoodResultView {
    fun showProgress()

    fun hideProgress()

    fun onSearchFoodResult(foodEntity: FoodEntry)
}
