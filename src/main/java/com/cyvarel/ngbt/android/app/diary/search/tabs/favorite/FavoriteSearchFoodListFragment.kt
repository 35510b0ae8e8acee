/*
 * Shows the favourites tab. Unfavouriting a regular food asks for confirmation first, and an empty
 * list triggers a reload.
 */
package com.cyvarel.ngbt.android.app.diary.search.tabs.favorite

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.diary.search.adapter.model.FoodItemType
import com.cyvarel.ngbt.android.app.diary.search.adapter.model.FoodListItemViewModel
import com.cyvarel.ngbt.android.app.diary.search.tabs.BaseSearchFoodListFragment
import com.cyvarel.ngbt.android.app.diary.search.tabs.SearchFoodListView
import com.cyvarel.ngbt.android.app.utils.favorite.FavoriteStateListManager

class FavoriteSearchFoodListFragment : BaseSearchFoodListFragment<SearchFoodListView, FavoriteSearchFoodListPresenter>() {

    override fun createPresenter(): FavoriteSearchFoodListPresenter {
        return VhpApplication.appComponents.presenterFavoriteSearchFood()
    }

    override fun onFavoriteClick(isFavorite: Boolean, item: FoodListItemViewModel) {
        // Regular items react only to being unfavourited, through a confirm dialog, and marking
        // one favourite does nothing here. Other item types get the base handling.
        if (item.type == FoodItemType.REGULAR) {
            if (!isFavorite) {
                // The cast requires the inherited favoriteStateManager to be a
                // FavoriteStateListManager; any other type throws ClassCastException.
                item.foodEntry?.let { (favoriteStateManager as FavoriteStateListManager).showDeleteFromFavoriteDialog(it) }
            }
        } else {
            super.onFavoriteClick(isFavorite, item)
        }
    }

    /**
     * Just refreshes the list.
     */
    override fun handleEmptyView() {
        loadData(false)
    }
}
