/*
 * Recipes search tab: it reuses the shared search list fragment and only supplies its presenter,
 * taken from the application's dependency component.
 */
package com.cyvarel.ngbt.android.app.diary.search.tabs.recipes

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.diary.search.tabs.BaseSearchFoodListFragment
import com.cyvarel.ngbt.android.app.diary.search.tabs.SearchFoodListView

class RecipesSearchFoodListFragment :
    BaseSearchFoodListFragment<SearchFoodListView, RecipesSearchFoodListPresenter>() {

    override fun createPresenter(): RecipesSearchFoodListPresenter {
        return VhpApplication.appComponents.presenterRecipesSearchFood()
    }
}
