/*
 * Base fragment for the food search tabs. It reads the query from its parent fragment, asks the
 * presenter for pages of 20 results from either the regular search or the catalog, and shows them
 * in a SearchFoodAdapter with load-more. isSearchInCatalog picks the source for the first page and
 * for later pages until changeSearchSource clears it. Row taps open the add-food screen for the
 * meal type in the fragment arguments, and isItemHandled blocks repeat taps until onResume.
 * Favorite toggles go through a manager built in onViewCreated, and presenter results come back
 * through onFavoriteStateChanged.
 */
package com.cyvarel.ngbt.android.app.diary.search.tabs

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseEndlessListFragment
import com.cyvarel.ngbt.android.app.diary.search.SearchFoodListCallback
import com.cyvarel.ngbt.android.app.diary.search.SearchFoodParentView
import com.cyvarel.ngbt.android.app.diary.search.adapter.SearchFoodAdapter
import com.cyvarel.ngbt.android.app.diary.search.adapter.SearchFoodListItemClickListener
import com.cyvarel.ngbt.android.app.diary.search.adapter.model.FoodListItemViewModel
import com.cyvarel.ngbt.android.app.enums.MealType
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.network.entity.BaseFoodEntity
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.favorite.FavoriteStateListManager
import com.cyvarel.ngbt.android.app.utils.favorite.message.FavoriteStateMessageProvider
import com.cyvarel.ngbt.android.app.utils.favorite.message.FoodFavoriteStateMessageProvider

abstract class BaseSearchFoodListFragment<V : SearchFoodListView, P : BaseSearchFoodListPresenter<V>>
    : BaseEndlessListFragment<FoodListItemViewModel, V, P>(), SearchFoodListView,
        SearchFoodListCallback, SearchFoodListItemClickListener {

    /**
     * Returning to this fragment never reloads the list; loading starts only from search, loadData
     * or loadMoreData.
     */
    override fun isReloadDataAfterOnResume() = false
    /**
     * Set by a catalog click and cleared by changeSearchSource, so load-more pages stay in the
     * source that produced the first page.
     */
    private var isSearchInCatalog = false
    /**
     * Set after the first navigation and cleared in onResume, so a second tap before the screen
     * returns is ignored.
     */
    private var isItemHandled = false

    /**
     * Assigned in onViewCreated; a favorite callback that arrives earlier would hit an
     * uninitialized lateinit property.
     */
    protected lateinit var favoriteStateManager: FavoriteStateListManager<BaseFoodEntity>

    /**
     * Null when the parent fragment is not a SearchFoodParentView; then every parent call below
     * does nothing.
     */
    private val searchFoodParentView: SearchFoodParentView?
        get() = parentFragment as? SearchFoodParentView

    override fun getLayoutRes(): Int {
        return R.layout.fragment_search_food_list
    }

    private val searchQuery: String
        get() = searchFoodParentView?.getSearchQuery() ?: String.EMPTY

    @Suppress("UNCHECKED_CAST")
    override fun createAdapter(): SearchFoodAdapter {
        return SearchFoodAdapter(this)
    }

    open override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initFavoriteStateManager()
        showContent()
    }

    open override fun onResume() {
        super.onResume()
        isItemHandled = false
    }

    override fun clearListView() {
        // Clears the rows and both empty-view texts but leaves the empty view's visibility as it
        // is.
        adapter?.clearAdapter()
        emptyViewText?.text = String.EMPTY
        emptyViewTryAgainText?.text = String.EMPTY
    }

    open override fun search() {
        loadData(false)
    }

    override fun changeSearchSource() {
        // Only resets the source and the autocomplete list; no new search is started here.
        isSearchInCatalog = false
        searchFoodParentView?.clearAutocompleteAdapter()
    }

    override fun searchBarcode() {
        presenter.searchBarcode(searchQuery)
    }

    open override fun loadMoreData() {
        loadSearchData(true)
    }

    override fun showBarcodeError() {
        clearListView()
        showContent()
        // Shows the barcode error in the empty view with the try-again text hidden, over an
        // emptied list.
        emptyView?.isVisible = true
        emptyViewTryAgainText?.isVisible = false
        emptyViewText?.setText(R.string.error_barcode)
    }

    override fun hasItemsInList(): Boolean {
        return (adapter?.itemCount ?: 0) > 0
    }

    /**
     * Starts a fresh first page: the offset is always 0 here.
     */
    open override fun loadData(pullToRefresh: Boolean) {
        super.loadData(pullToRefresh)
        loadSearchData(false)
    }

    override fun showLoading(isLoadMore: Boolean) {
        (adapter as SearchFoodAdapter?)?.isLoadMore = isLoadMore
        if (!isLoadMore) {
            super.showLoading(false)
        }
    }

    override fun showContent() {
        super.showContent()
        (adapter as SearchFoodAdapter?)?.isLoadMore = false
    }

    override fun animateContentViewIn() {
        // Switches views without animation and only when the content is not already visible, so
        // repeated calls change nothing.
        if (contentView.visibility != View.VISIBLE) {
            contentView.visibility = View.VISIBLE
            loadingView.visibility = View.GONE
            errorView.visibility = View.GONE
        }
    }

    /**
     * A new catalog search: it replaces the rows shown, so it starts at the catalog's first result.
     */
    override fun onSearchInCatalogClick(searchQuery: String) {
        // The flag is set first so later loadMoreData pages also go to the catalog.
        isSearchInCatalog = true
        searchInCatalog {
            presenter.searchFoodInCatalogWithAutoCompleteList(searchQuery, 0, SEARCH_FOOD_TAKE_ITEMS, false)
        }
    }

    override fun onItemClick(item: FoodListItemViewModel) {
        // With no meal type argument, the tap is ignored and isItemHandled stays false.
        val mealType = FragmentUtils.getSerializableArg(this, "MEAL_TYPE_EXTRA_KEY") as MealType?
        item.foodEntry?.let {
            if (!isItemHandled && mealType != null) {
                presenter.navigator.navigateToAddFoodActivityForResult(activity, it, mealType)
                isItemHandled = true
            }
        }
    }

    override fun onFavoriteClick(isFavorite: Boolean, item: FoodListItemViewModel) {
        // Rows without a food entry are ignored.
        item.foodEntry?.let { favoriteStateManager.onFavoriteClick(isFavorite, it) }
    }


    override fun updateAutoCompleteList(autocompleteList: List<String>) {
        searchFoodParentView?.updateAutocompleteList(autocompleteList)
    }

    override fun onFavoriteStateChanged(isSuccess: Boolean, entity: BaseFoodEntity, isRemoveFromList: Boolean) {
        favoriteStateManager.onFavoriteStateChanged(isSuccess, entity, isRemoveFromList)
    }

    override fun clearSearchView() {
        searchFoodParentView?.clearSearchView()
    }

    override fun barcodeRecognized(item: FoodListItemViewModel) {
        // A recognized barcode is handled like a tap, with the same meal-type and repeat-tap
        // checks.
        onItemClick(item)
    }

    override fun onDeleteItemClick(item: FoodListItemViewModel) {

    }

    override fun onEditItemClick(item: FoodListItemViewModel) {

    }


    override fun loadFoodEntity(foodName: String) {
        // The current row count is used as the offset, e.g. 40 rows asks the catalog to skip 40
        // and take 20, appended as load-more.
        val listSize = adapter?.itemCount ?: 0

        val isCurrentLanguageAvailableForNewRequest = Language.isCurrentLanguageAvailableForNewRequest(presenter.settings)
        if (isCurrentLanguageAvailableForNewRequest) {
            presenter.getFoodDetailsByName(foodName)
        } else if (!isCurrentLanguageAvailableForNewRequest) {
            presenter.searchFoodInCatalogWithAutoCompleteList(foodName, listSize, SEARCH_FOOD_TAKE_ITEMS, true)
        }
    }

    override fun handleFoodDetails(foodEntry: FoodEntry) {
        // Does nothing when the arguments carry no meal type.
        FragmentUtils.getSerializableArg<Any?>(this, "MEAL_TYPE_EXTRA_KEY")?.let {
            presenter.navigator.navigateToAddFoodActivityForResult(activity, foodEntry, it as MealType)
        }
    }

    override fun handleEmptyView() {
        presenter.setupEmptyItems()
    }

    private fun initFavoriteStateManager() {
        // Marks the entity locally before the presenter request; the outcome returns through
        // onFavoriteStateChanged, which hands it back to this manager.
        favoriteStateManager = object : FavoriteStateListManager<BaseFoodEntity>(this) {
            override var messageProvider: FavoriteStateMessageProvider = FoodFavoriteStateMessageProvider()

            override fun changeFavoriteState(isFavorite: Boolean, entity: BaseFoodEntity, isRemoveFromList: Boolean) {
                entity.isFavorite = isFavorite
                presenter.changeFoodFavoriteState(isFavorite, entity, isRemoveFromList)
            }
        }
    }

    private fun loadSearchData(isLoadMore: Boolean) {
        // Example: a first page asks for offset 0, take 20; with 20 rows shown, load-more asks for
        // offset 20, take 20.
        val listSize = if (isLoadMore) adapter?.itemCount ?: 0 else 0

        if (isSearchInCatalog) {
            // Catalog mode still passes through searchInCatalog, so the request can become an
            // autocomplete request instead.
            searchInCatalog {
                presenter.searchFoodInCatalogWithAutoCompleteList(searchQuery, listSize, SEARCH_FOOD_TAKE_ITEMS, isLoadMore)
            }
        } else {
            presenter.search(searchQuery, listSize, SEARCH_FOOD_TAKE_ITEMS, isLoadMore)
        }
    }

    // Runs the catalog search only when the current language can't serve new requests;
    // otherwise requests autocomplete suggestions for the query instead.
    private fun searchInCatalog(action: () -> Unit) {
        if (!Language.isCurrentLanguageAvailableForNewRequest(presenter.settings)) {
            action.invoke()
        } else {
            presenter.getAutocompleteList(searchQuery)
        }
    }

    companion object {
        /**
         * Page size used by every search and catalog request in this fragment.
         */
        private const val SEARCH_FOOD_TAKE_ITEMS: Int = 20
    }
}
