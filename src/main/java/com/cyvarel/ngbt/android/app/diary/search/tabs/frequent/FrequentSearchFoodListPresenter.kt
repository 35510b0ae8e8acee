/*
 * Drives the frequent-foods tab of food search. A blank query lists the user's frequent foods and
 * any other text searches within them. Either request is then handed to the base presenter's
 * shared search pipeline, along with the query, the REGULAR item type and the load-more flag. The
 * class also supplies the two empty-state message resources that the base presenter declares.
 */
package com.cyvarel.ngbt.android.app.diary.search.tabs.frequent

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

class FrequentSearchFoodListPresenter @Inject constructor(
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
     * Overrides of the base presenter's empty-state message resources; this tab has its own
     * wording for each.
     */
    override val noResultsMessageRes: Int = R.string.no_frequent_foods

    override val noSearchResultsMessageRes: Int = R.string.no_results_found_frequent_food

    override fun search(query: String, skip: Int, take: Int, isLoadMore: Boolean) {
        // A query that is empty or only whitespace counts as blank and selects the plain list
        // call. Any other text selects the in-frequent search. In both cases skip and take pass
        // through unchanged.
        val searchSubscription = if (query.isBlank()) {
            apiService.getFrequentFoodList(skip, take)
        } else {
            apiService.searchFoodInFrequent(query, skip, take)
        }

        // Both branches end in the same base overload, so paging and result handling stay
        // identical whichever request was chosen.
        search(searchSubscription, query, FoodItemType.REGULAR, isLoadMore)
    }
}
