/*
 * Drives the recipes tab of food search. Every query, blank or not, goes to a single recipe search
 * request. That request is passed to the base presenter's shared search overload with the REGULAR
 * item type and the load-more flag. Both empty-state messages point to one resource, so this tab
 * shows the same text whether its list is empty or a query found nothing.
 */
package com.cyvarel.ngbt.android.app.diary.search.tabs.recipes

import android.app.Application
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.diary.search.adapter.model.FoodItemType
import com.cyvarel.ngbt.android.app.diary.search.tabs.BaseSearchFoodListPresenter
import com.cyvarel.ngbt.android.app.diary.search.tabs.SearchFoodListView
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.favorite.FoodChangeFavoriteStateService
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

class RecipesSearchFoodListPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    requestExecutor: RequestExecutor,
    apiService: ApiService,
    changeFavoriteStateService: FoodChangeFavoriteStateService
) : BaseSearchFoodListPresenter<SearchFoodListView>(
    application,
    navigator,
    preferenceProvider,
    requestExecutor,
    apiService,
    changeFavoriteStateService
) {

    /**
     * The same resource is used for both overrides, so the two empty states cannot be told apart
     * on this tab.
     */
    override val noResultsMessageRes: Int = R.string.no_results_found_recipe_food

    override val noSearchResultsMessageRes: Int = R.string.no_results_found_recipe_food

    override fun search(query: String, skip: Int, take: Int, isLoadMore: Boolean) {
        // Unlike the frequent and recent tabs, there is no separate call for a blank query. The
        // query goes to the recipe search as is, with recipeId left null and skip and take
        // forwarded unchanged.
        val searchSubscription = apiService.searchInRecipes(
            searchQuery = query,
            skip = skip,
            take = take,
            recipeId = null
        )
        search(searchSubscription, query, FoodItemType.REGULAR, isLoadMore)
    }
}
