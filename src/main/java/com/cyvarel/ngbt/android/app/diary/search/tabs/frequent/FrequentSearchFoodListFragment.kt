/*
 * Frequent-foods search tab: it reuses the shared search list fragment and only supplies its
 * presenter, which comes from the application's dependency component.
 */
package com.cyvarel.ngbt.android.app.diary.search.tabs.frequent

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.diary.search.tabs.BaseSearchFoodListFragment
import com.cyvarel.ngbt.android.app.diary.search.tabs.SearchFoodListView

class FrequentSearchFoodListFragment :
    BaseSearchFoodListFragment<SearchFoodListView, FrequentSearchFoodListPresenter>() {

    override fun createPresenter(): FrequentSearchFoodListPresenter {
        return VhpApplication.appComponents.presenterFrequentSearchFood()
    }
}
