/*
 * Recent-foods search tab: it reuses the shared search list fragment and only provides its
 * presenter, obtained from the application's dependency component.
 */
package com.cyvarel.ngbt.android.app.diary.search.tabs.recent

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.diary.search.tabs.BaseSearchFoodListFragment
import com.cyvarel.ngbt.android.app.diary.search.tabs.SearchFoodListView

class RecentSearchFoodListFragment :
    BaseSearchFoodListFragment<SearchFoodListView, RecentSearchFoodListPresenter>() {

    override fun createPresenter(): RecentSearchFoodListPresenter {
        return VhpApplication.appComponents.presenterRecentSearchFood()
    }
}
