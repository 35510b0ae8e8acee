/*
 * An abstract presenter for a food search screen. It sends catalog search, autocomplete, barcode
 * and food-detail requests through requestExecutor, and it turns the results into
 * FoodListItemViewModel lists that reach the view through setData. Search, autocomplete and
 * barcode requests share one disposable: each new request disposes the pending one, so only the
 * latest response reaches the view. Concrete presenters implement the abstract search, usually by
 * passing their own API Single to the protected search overload. They also override the two
 * message ids used for empty-list items. Entry results go through handleFoodEntriesList and then
 * convertToViewModels, which adds extra items only on a fresh search, never on load-more.
 */
package com.cyvarel.ngbt.android.app.diary.search.tabs

import android.app.Application

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.diary.search.adapter.model.FoodItemType
import com.cyvarel.ngbt.android.app.diary.search.adapter.model.FoodListItemViewModel
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.BaseFoodEntity
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.favorite.FoodChangeFavoriteStateService
import com.cyvarel.ngbt.android.app.network.service.favorite.FoodChangeFavoriteStateView
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.rxjava.ZipRequestsUtils

import io.reactivex.Single
import io.reactivex.disposables.Disposable

import retrofit2.Response

/**
 * Base presenter class of food search.
 */
abstract class BaseSearchFoodListPresenter<V : SearchFoodListView>(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        protected val requestExecutor: RequestExecutor,
        protected val apiService: ApiService,
        private val changeFavoriteStateService: FoodChangeFavoriteStateService)
    : BaseLcePresenter<V>(application, navigator, preferenceProvider) {

    /**
     * Holds the pending search, autocomplete or barcode request, so that the next such call can
     * dispose it first.
     */
    private var disposable: Disposable? = null
    /**
     * Read once from preferences when the presenter is built. handleAutoCompleteList uses it to
     * decide whether to clear the list view.
     */
    var settings: SettingsEntity? = preferenceProvider.patientSettings.settings
        private set
    /**
     * Read by getEmptyViewModel. This id is used when the query is blank;
     * noSearchResultsMessageRes is used otherwise and is formatted with the query.
     */
    protected open val noResultsMessageRes: Int = 0
    protected open val noSearchResultsMessageRes: Int = 0

    /**
     * Runs the search specific to the concrete presenter.
     *
     * @param query - search query
     * @param skip - position of the first found item to load from
     * @param take - count of loaded items during this search
     * @param isLoadMore - true if it's continuation of the search that was done earlier, false if it's a new search request
     */
    abstract fun search(query: String, skip: Int, take: Int, isLoadMore: Boolean)

    /**
     * The check is isEmpty, not isBlank, so a query of only spaces still sends a request. An empty
     * query clears the list and shows content with no network call.
     */
    fun getAutocompleteList(searchQuery: String) {
        if (searchQuery.isEmpty()) {
            view?.clearListView()
            view?.showContent()
        } else {
            showLoading(false)

            disposable?.dispose()
            disposable = requestExecutor.execute(
                    apiService.searchInCatalogAutoComplete(searchQuery),
                    object : BaseLceResponseCallback<List<String>>(this) {
                        override fun onSuccess(result: List<String>) {
                            handleAutoCompleteList(result)
                        }
                    })
        }
    }

    /**
     * Zips the catalog search and the autocomplete request into one List<Any> result, and
     * onDataReceived then splits it by element type.
     */
    fun searchFoodInCatalogWithAutoCompleteList(query: String, skip: Int, take: Int, isLoadMore: Boolean) {
        disposable?.dispose()
        disposable = requestExecutor.executeZip(
                ZipRequestsUtils.zipSingleRequests(
                        apiService.searchFoodInCatalog(query, skip, take),
                        apiService.searchInCatalogAutoComplete(query)
                ),
                object : BaseLceResponseCallback<List<Any>>(this) {
                    override fun onSuccess(result: List<Any>) {
                        onDataReceived(query, isLoadMore, result)
                    }
                })
    }

    /**
     * Asks for at most one match (skip 0, take 1). The barcode counts as recognized only when that
     * entry has a non-empty foodName; an empty result or a missing name shows the barcode error
     * instead.
     */
    fun searchBarcode(query: String) {
        showLoading(false)

        disposable?.dispose()
        disposable = requestExecutor.execute(
                apiService.searchFoodInCatalog(query, 0, 1),
                object : BaseLceResponseCallback<List<FoodEntry>>(this) {
                    override fun onSuccess(result: List<FoodEntry>) {
                        val firstEntry = result.firstOrNull()
                        if (firstEntry?.foodName?.isNotEmpty() == true) {
                            view?.clearSearchView()
                            view?.barcodeRecognized(
                                    FoodListItemViewModel(
                                            type = FoodItemType.CATALOG,
                                            foodEntry = firstEntry))
                        } else {
                            view?.showBarcodeError()
                        }
                    }
                })
    }

    /**
     * This request is not stored in disposable, so a later search does not cancel it. A null
     * result is ignored.
     */
    fun getFoodDetailsByName(foodName: String) {
        showLoading(false)

        requestExecutor.execute(
                apiService.getFoodDetailsByName(foodName),
                object : BaseLceResponseCallback<FoodEntry?>(this) {
                    override fun onSuccess(result: FoodEntry?) {
                        result?.let { view?.handleFoodDetails(it) }
                    }
                })
    }

    /**
     * The cast relies on SearchFoodListView extending FoodChangeFavoriteStateView, which holds for
     * every V.
     */
    fun changeFoodFavoriteState(isFavorite: Boolean, entity: BaseFoodEntity, isRemoveFromList: Boolean) {
        changeFavoriteStateService.changeFoodFavoriteState(
                view = view as FoodChangeFavoriteStateView?,
                isFavorite = isFavorite,
                entity = entity,
                isRemoveFromList = isRemoveFromList)
    }

    /**
     * An empty query is blank, so the single placeholder shows the noResultsMessageRes text.
     */
    fun setupEmptyItems() = setData(listOf(getEmptyViewModel(String.EMPTY)))

    /**
     * Passes isLoadMore straight to showLoading as its flag and hands the same flag to
     * handleFoodEntriesList.
     */
    protected fun search(
            apiMethod: Single<Response<List<FoodEntry>>>,
            query: String,
            foodItemType: FoodItemType,
            isLoadMore: Boolean) {
        showLoading(isLoadMore)

        disposable?.dispose()
        disposable = requestExecutor.execute(
                apiMethod,
                object : BaseLceResponseCallback<List<FoodEntry>>(this) {
                    override fun onSuccess(result: List<FoodEntry>) {
                        handleFoodEntriesList(result, query, foodItemType, isLoadMore)
                    }
                })
    }

    /**
     * Each inner list is identified by the type of its first element. An empty list matches
     * neither find, so that side stays empty: no catalog hits give an empty-view item, and no
     * suggestions give the no-matching-results entry. Food entries are handled before suggestions,
     * so the list clearing in handleAutoCompleteList runs after setData.
     */
    internal fun onDataReceived(query: String, isLoadMore: Boolean, result: List<Any>) {
        val entries = mutableListOf<FoodEntry>()
        val autocompleteEntries = mutableListOf<String>()
        result.find { it is List<*> && it.firstOrNull() is FoodEntry }
                ?.let { entries.addAll(it as List<FoodEntry>) }
        result.find { it is List<*> && it.firstOrNull() is String }
                ?.let { autocompleteEntries.addAll(it as List<String>) }
        handleFoodEntriesList(entries, query, FoodItemType.CATALOG, isLoadMore)
        handleAutoCompleteList(autocompleteEntries)
    }

    private fun convertToViewModels(
            type: FoodItemType,
            entries: List<FoodEntry>,
            searchQuery: String,
            isLoadMore: Boolean)
            : List<FoodListItemViewModel> {
        // Example, fresh search for "rice" with no entries: a CATALOG type gives only the
        // EMPTY_VIEW item, while any other type gives EMPTY_VIEW plus a SEARCH_IN_CATALOG item for
        // "rice". On load-more, only the mapped entries are returned, and that list may be empty.
        val viewModels = entries.map { FoodListItemViewModel(type, it) }.toMutableList()
        if (!isLoadMore) {
            handleEmptyList(searchQuery, viewModels)
            if (type != FoodItemType.CATALOG) {
                handleSearchQuery(searchQuery, viewModels)
            }
        }
        return viewModels
    }

    internal fun handleFoodEntriesList(
            foodEntryList: List<FoodEntry>,
            query: String,
            foodItemType: FoodItemType,
            isLoadMore: Boolean) {
        // On a fresh search, old items are removed before the new ones are set. On load-more,
        // existing items are left in place.
        if (!isLoadMore) {
            view?.clearListView()
        }
        val viewModels = convertToViewModels(foodItemType, foodEntryList, query, isLoadMore)
        setData(viewModels)
    }

    private fun handleAutoCompleteList(autoCompleteList: List<String>) {
        // clear the list when the current language is available for a new request
        if (Language.isCurrentLanguageAvailableForNewRequest(settings)) {
            view?.clearListView()
        }
        view?.showContent()

        // An empty suggestion list is replaced by a single entry holding the no_matching_results
        // string, so the view always receives at least one item.
        if (autoCompleteList.isNotEmpty()) {
            view?.updateAutoCompleteList(autoCompleteList)
        } else {
            // if there are no autocompleteItems => show a view containing "No results"
            view?.updateAutoCompleteList(listOf(context.getString(R.string.no_matching_results)))
        }
    }

    // if list is empty => add "No search result with .."
    private fun handleEmptyList(searchQuery: String, viewModels: MutableList<FoodListItemViewModel>) {
        if (viewModels.isEmpty()) {
            viewModels.add(getEmptyViewModel(searchQuery))
        }
    }

    // if searchQuery isn't blank => add an item to search it in the catalog
    private fun handleSearchQuery(searchQuery: String, viewModels: MutableList<FoodListItemViewModel>) {
        if (searchQuery.isNotBlank()) {
            viewModels.add(FoodListItemViewModel(type = FoodItemType.SEARCH_IN_CATALOG, searchQuery = searchQuery))
        }
    }

    /**
     * Blank covers both empty and whitespace-only queries. Any other query is inserted into the
     * noSearchResultsMessageRes format string.
     */
    private fun getEmptyViewModel(searchQuery: String): FoodListItemViewModel =
            FoodListItemViewModel(
                    FoodItemType.EMPTY_VIEW,
                    emptyMessage = if (searchQuery.isBlank()) {
                        context.getString(noResultsMessageRes)
                    } else {
                        context.getString(noSearchResultsMessageRes, searchQuery)
                    })
}
