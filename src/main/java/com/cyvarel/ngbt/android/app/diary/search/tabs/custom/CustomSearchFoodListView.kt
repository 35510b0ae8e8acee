package com.cyvarel.ngbt.android.app.diary.search.tabs.custom

import com.cyvarel.ngbt.android.app.diary.search.tabs.SearchFoodListView
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry

interface CustomSearchFoodListView : SearchFoodListView {

    /**
     * isDeleted is false when the server refuses or the request fails.
     */
    fun customFoodDeleted(isDeleted: Boolean, foodEntry: FoodEntry)
}
