/*
 * Supplies the data for the custom-food tab and deletes custom foods on request. A blank query
 * lists all custom entries and any other query searches within them. Both calls go to the
 * inherited search tagged FoodItemType.CUSTOM. Deletion shows progress, runs through the request
 * executor, and hides progress in both callbacks before reporting to the view.
 */
package com.cyvarel.ngbt.android.app.diary.search.tabs.custom

import android.app.Application
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.diary.search.adapter.model.FoodItemType
import com.cyvarel.ngbt.android.app.diary.search.tabs.BaseSearchFoodListPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.favorite.FoodChangeFavoriteStateService
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

class CustomSearchFoodListPresenter @Inject constructor(application: Application,
                                                        navigator: Navigator,
                                                        preferenceProvider: PreferenceProvider,
                                                        requestExecutor: RequestExecutor,
                                                        apiService: ApiService,
                                                        changeFavoriteStateService: FoodChangeFavoriteStateService) : BaseSearchFoodListPresenter<CustomSearchFoodListView>(application, navigator, preferenceProvider, requestExecutor, apiService, changeFavoriteStateService) {

    /**
     * Message resources specific to this tab, one for an empty custom list and one for a query
     * with no matches.
     */
    override val noResultsMessageRes: Int
        get() = R.string.no_custom_foods

    override val noSearchResultsMessageRes: Int
        get() = R.string.no_results_found_custom_food

    override fun search(query: String, skip: Int, take: Int, isLoadMore: Boolean) {
        // isBlank treats whitespace-only text as no query, so a query of "  " lists all custom
        // entries instead of searching. skip and take are passed unchanged to either call.
        search(if (query.isBlank()) {
            apiService.getCustomEntriesList(skip, take)
        } else {
            apiService.searchFoodInCustomEntries(query, skip, take)
        }, query, FoodItemType.CUSTOM, isLoadMore)
    }

    fun deleteCustomFood(foodEntry: FoodEntry) {
        showProgress()
        // The API needs only foodId, but the whole entry is kept for the callbacks so the view can
        // remove the matching item.
        requestExecutor.execute(apiService.deleteCustomFood(foodEntry.foodId), object : ResponseCallback<ResultEntity> {
            override fun onSuccess(response: ResultEntity) {
                hideProgress()
                // A response can still report failure, so isSuccess is forwarded as it is rather
                // than assumed true. If the view is gone, view? drops the result.
                view?.customFoodDeleted(response.isSuccess, foodEntry)
            }

            override fun onError(throwable: Throwable) {
                hideProgress()
                // A request error is reported as a failed deletion of the same entry, so the view
                // needs no separate error path.
                view?.customFoodDeleted(false, foodEntry)
            }
        })
    }
}
