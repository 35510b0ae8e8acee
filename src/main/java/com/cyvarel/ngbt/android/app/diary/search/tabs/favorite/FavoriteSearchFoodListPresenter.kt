/*
 * Supplies the data for the favourites tab. A blank query fetches a page of the favourite list and
 * any other query searches within favourites. Both results go to the inherited search tagged
 * FoodItemType.REGULAR. The two message resources give this tab its own texts for an empty list
 * and for a search that finds nothing.
 */
package com.cyvarel.ngbt.android.app.diary.search.tabs.favorite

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

class FavoriteSearchFoodListPresenter @Inject constructor(application: Application,
                                                          navigator: Navigator,
                                                          preferenceProvider: PreferenceProvider,
                                                          requestExecutor: RequestExecutor,
                                                          apiService: ApiService,
                                                          changeFavoriteStateService: FoodChangeFavoriteStateService) : BaseSearchFoodListPresenter<SearchFoodListView>(application, navigator, preferenceProvider, requestExecutor, apiService, changeFavoriteStateService) {

    override val noResultsMessageRes: Int
        get() = R.string.no_favorite_items

    override val noSearchResultsMessageRes: Int
        get() = R.string.no_results_found_favorite_food

    override fun search(query: String, skip: Int, take: Int, isLoadMore: Boolean) {
        // Whitespace-only queries count as blank, so typing spaces shows the full favourites page,
        // while the query string itself is still passed on. Tagging results REGULAR is what makes
        // FavoriteSearchFoodListFragment send unfavouriting through its confirm dialog instead of
        // the base handling.
        search(if (query.isBlank()) {
            apiService.getFavoriteFoodList(skip, take)
        } else {
            apiService.searchFoodInFavorites(query, skip, take)
        }, query, FoodItemType.REGULAR, isLoadMore)
    }
}
