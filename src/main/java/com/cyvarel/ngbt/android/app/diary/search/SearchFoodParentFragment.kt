/*
 * Hosts five food-search list tabs in a view pager under one autocomplete search bar, and sends
 * every search to the current tab fragment through SearchFoodListCallback. Typing, tab changes,
 * view creation and some activity results all go through runNewSearchInCurrentPage. It clears the
 * current list, shows loading and restarts a one-second delayed runnable on the main looper, which
 * picks barcode or text search from the query's form. Resume and cancelled results use
 * continueSearchInCurrentPage, which searches again only when the current list is empty.
 * onDestroyView removes any pending runnable.
 */
package com.cyvarel.ngbt.android.app.diary.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.base.tab.BaseTabViewHolder
import com.cyvarel.ngbt.android.app.diary.search.tabs.custom.CustomSearchFoodListFragment
import com.cyvarel.ngbt.android.app.diary.search.tabs.favorite.FavoriteSearchFoodListFragment
import com.cyvarel.ngbt.android.app.diary.search.tabs.frequent.FrequentSearchFoodListFragment
import com.cyvarel.ngbt.android.app.diary.search.tabs.recent.RecentSearchFoodListFragment
import com.cyvarel.ngbt.android.app.diary.search.tabs.recipes.RecipesSearchFoodListFragment
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.navigation.ActivityRequestCode
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.utils.RegexUtils
import com.cyvarel.ngbt.android.app.utils.recycler.SwipeableLayoutOwner
import com.cyvarel.ngbt.android.app.utils.tab.FragmentInfo
import com.cyvarel.ngbt.android.app.utils.tab.PagerAdapter
import com.cyvarel.ngbt.android.app.view.button.ActionButton
import com.cyvarel.ngbt.android.app.view.search.AutocompleteSearchBarView

import javax.inject.Inject

class SearchFoodParentFragment : BaseMvpFragment<SearchFoodParentView, SearchFoodParentPresenter>(), SearchFoodParentView, SwipeableLayoutOwner {

    @Inject lateinit var navigator: Navigator

    internal var searchBarView: AutocompleteSearchBarView? = null
    private lateinit var viewHolder: BaseTabViewHolder

    /**
     * Bound to the main looper, so the delayed search runs on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * The query is read when the runnable fires, not when it is posted, so the text present after
     * the delay decides between barcode and text search; with no current tab callback nothing
     * happens.
     */
    private val runSearchRunnable = Runnable {
        if (RegexUtils.isBarcodeSearchQuery(getSearchQuery())) getCurrentListCallback()?.searchBarcode()
        else getCurrentListCallback()?.search()
    }

    /**
     * Falls back to an empty string when the search bar is not bound yet, so callers never get
     * null.
     */
    override fun getSearchQuery(): String = searchBarView?.text ?: String.EMPTY

    /**
     * Resolves the visible tab through the pager adapter's currentFragment. It is null when the
     * adapter is not a PagerAdapter or the fragment does not implement the callback, which makes
     * every caller a no-op.
     */
    private fun getCurrentListCallback(): SearchFoodListCallback? = (viewHolder.slidingViewPager?.adapter as? PagerAdapter)?.currentFragment as? SearchFoodListCallback

    /**
     * When the current language is available for new requests, the listener loads the selected
     * entity, empties the bar and switches the search source. Otherwise it puts the selection into
     * the bar and loads it. The "no matching results" placeholder row is ignored in both branches.
     */
    private fun createAutocompleteAdapterClickListener(): AdapterView.OnItemClickListener =
        AdapterView.OnItemClickListener { parent, _, position, _->
            val selection = if (parent != null && parent.adapter != null) parent.adapter.getItem(position) else null
            // A null selection becomes the text "null" through the string template.
            val selectionString = "$selection"
            if (Language.isCurrentLanguageAvailableForNewRequest(presenter.settings)) {
                if (selectionString != getString(R.string.no_matching_results)) {
                    activity?.hideKeyboard()
                    getCurrentListCallback()?.loadFoodEntity(selectionString)
                    searchBarView?.clearSearch()
                    searchBarView?.clearAdapter()
                    getCurrentListCallback()?.changeSearchSource()
                }
            } else {
                if (selectionString != getString(R.string.no_matching_results)) {
                    activity?.hideKeyboard()
                    searchBarView?.setText(selectionString)
                    searchBarView?.clearAdapter()
                    getCurrentListCallback()?.loadFoodEntity(selectionString)
                }
            }

        }

    override fun createPresenter() = VhpApplication.getAppComponents().presenterSearchFoodParent()

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun getLayoutRes() = R.layout.fragment_search_food_tab

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initClickListeners()
        // Must follow initViews so that searchBarView exists when the delayed runnable reads the
        // query.
        runNewSearchInCurrentPage()
    }

    override fun onResume() {
        super.onResume()
        // On resume only an empty list is refilled, so results already shown are kept.
        continueSearchInCurrentPage()
    }

    override fun onDestroyView() {
        // Removes the pending search so it cannot fire after the view is gone.
        handler.removeCallbacks(runSearchRunnable)
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (ActivityRequestCode.from(requestCode)) {
            // A successful scan is handled by putting the result into the bar; a cancelled scan
            // only refills an empty list.
            ActivityRequestCode.BARCODE -> if (resultCode == Activity.RESULT_OK) onBarcodeScannerActivityResultOk(data)
                else continueSearchInCurrentPage()
            // A successful add finishes the host activity. Otherwise the custom tab always
            // searches again, while other tabs refill only when empty.
            ActivityRequestCode.ADD_FOOD, ActivityRequestCode.NEW_CUSTOM_FOOD ->
                if (resultCode == Activity.RESULT_OK) activity?.finish()
                else {
                    if (viewHolder.slidingViewPager?.currentItem == CUSTOM_FOOD_PAGE_POSITION) runNewSearchInCurrentPage()
                    else continueSearchInCurrentPage()
                }
            ActivityRequestCode.EDIT_FOOD -> runNewSearchInCurrentPage()
            else -> { }
        }
    }

    override fun initViewHolder(view: View) {

        // This order fixes the page indices: recent 0, frequent 1, recipes 2, favorites 3, custom
        // 4. RECIPES_PAGE_POSITION and CUSTOM_FOOD_PAGE_POSITION depend on it.
        val fragmentInfoList = listOf(
                FragmentInfo(R.string.recent_tab_title, RecentSearchFoodListFragment::class.java, arguments),
                FragmentInfo(R.string.frequent_tab_title, FrequentSearchFoodListFragment::class.java, arguments),
                FragmentInfo(R.string.food_diary_recipes_tab_title, RecipesSearchFoodListFragment::class.java, arguments),
                FragmentInfo(R.string.favorites_tab_title, FavoriteSearchFoodListFragment::class.java, arguments),
                FragmentInfo(R.string.custom_tab_title, CustomSearchFoodListFragment::class.java, arguments)
        )

        viewHolder = BaseTabViewHolder(view, this, fragmentInfoList).apply {
            setupSlidingTabLayout(context)
            slidingViewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // The query is cleared and the views are adjusted before the search, so a newly
                // selected tab always starts with an empty query.
                override fun onPageSelected(position: Int) {
                    activity?.hideKeyboard()
                    clearSearchView()
                    updateViewsForCurrentPage(position)
                    runNewSearchInCurrentPage()
                }
            })
        }
    }

    override fun updateAutocompleteList(autocompleteList: List<String>) {
        searchBarView?.updateAutocompleteList(autocompleteList)
        if (autocompleteList.isNotEmpty()) {
            searchBarView.hideKeyboard()
            searchBarView?.showDropDown()
        } else searchBarView?.dismissDropDown()
    }

    override fun clearSearchView() {
        searchBarView?.clearSearch()
        clearAutocompleteAdapter()
    }

    override fun clearAutocompleteAdapter() {
        searchBarView?.clearAdapter()
    }

    /**
     * Passing false lets the pager intercept horizontal swipes again; denySwiping passes true so
     * swipeable rows keep the gesture.
     */
    override fun allowSwiping() {
        viewHolder.slidingViewPager?.requestDisallowInterceptTouchEvent(false)
    }

    override fun denySwiping() {
        viewHolder.slidingViewPager?.requestDisallowInterceptTouchEvent(true)
    }

    private fun initViews() {
        searchBarView = view?.findViewById<AutocompleteSearchBarView>(com.fitness.formula.clubs.android.R.id.searchBar)?.apply {
            // Each change restarts the delay. For example, three characters typed within a second
            // give one search, one second after the last keystroke.
            searchTextChangeListener = { runNewSearchInCurrentPage() }
        }
    }

    private fun initClickListeners() {
        view!!.findViewById<ActionButton>(R.id.addNewCustom).setOnSingleClickListener {
            navigator.navigateToAddCustomFoodActivityForResult(activity)
            clearSearchView()
        }
        // The barcode icon's behaviour lives in a separate closure object that holds this
        // fragment.
        val barcodeIconClickListener = SearchFoodParentFragmentInitClickListenersBarcodeIconClosure(this)
        view!!.findViewById<ImageView>(R.id.barcodeIcon).setOnSingleClickListener { barcodeIconClickListener(it) }
        view!!.findViewById<LinearLayout>(R.id.nutritionixContainer).setOnSingleClickListener {
            navigator.navigateToWebPage(context, getString(R.string.nutritionix_url))
        }
        // The clear button drops the suggestions and switches the current tab's search source.
        searchBarView?.onClearSearchClickListener = View.OnClickListener {
            clearAutocompleteAdapter()
            getCurrentListCallback()?.changeSearchSource()
        }
        searchBarView?.onItemClickListener = createAutocompleteAdapterClickListener()
    }

    private fun updateViewsForCurrentPage(position: Int) {
        // The add button is shown only on page 4. The container is hidden on pages 2 and 4, so
        // page 3, for example, shows the container and hides the button.
        view!!.findViewById<ActionButton>(R.id.addNewCustom).visibility = if (position == CUSTOM_FOOD_PAGE_POSITION) View.VISIBLE else View.GONE
        view!!.findViewById<LinearLayout>(R.id.nutritionixContainer).visibility = if (position == RECIPES_PAGE_POSITION || position == CUSTOM_FOOD_PAGE_POSITION) View.GONE else View.VISIBLE
        searchBarView?.setHint(if (position == RECIPES_PAGE_POSITION) R.string.search_recipes_hint else R.string.search_food_hint)
    }

    private fun onBarcodeScannerActivityResultOk(data: Intent?) {
        // Nothing happens when the extra is missing; no search is started in that case.
        if (data != null && data.extras != null && data.extras!!.containsKey("BARCODE_RESULT_EXTRA")) {
            val barcodeResult = data.extras!!.getString("BARCODE_RESULT_EXTRA", String.EMPTY)
            searchBarView?.setText(barcodeResult)
            // A blank result is still written into the bar before the error is shown.
            if (barcodeResult.isBlank()) getCurrentListCallback()?.showBarcodeError()
        }
    }

    private fun runNewSearchInCurrentPage() {
        getCurrentListCallback()?.clearListView()
        getCurrentListCallback()?.showLoading(false)
        // Restart the delayed search so only the latest request runs
        handler.removeCallbacks(runSearchRunnable)
        handler.postDelayed(runSearchRunnable, RUN_SEARCH_DELAY)
    }

    private fun continueSearchInCurrentPage() {
        // The comparison with false skips the search when there is no current callback; only an
        // existing, empty list triggers it.
        if (getCurrentListCallback()?.hasItemsInList() == false) runNewSearchInCurrentPage()
    }

    companion object {

        private const val CUSTOM_FOOD_PAGE_POSITION = 4
        private const val RECIPES_PAGE_POSITION = 2
        /**
         * Delay in milliseconds that each new keystroke or trigger restarts.
         */
        private const val RUN_SEARCH_DELAY = 1000L
    }
}
