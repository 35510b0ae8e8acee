/*
 * The view contract for food search screens: a Mosby LCE view over FoodListItemViewModel lists
 * plus favorite-change callbacks. It adds hooks the presenter calls to clear lists, show
 * suggestions, report barcode results and open food details.
 */
package com.cyvarel.ngbt.android.app.diary.search.tabs

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import com.cyvarel.ngbt.android.app.diary.search.adapter.model.FoodListItemViewModel
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.network.service.favorite.FoodChangeFavoriteStateView

interface SearchFoodListView : MvpLceView<List<FoodListItemViewModel>>, FoodChangeFavoriteStateView {
    fun clearListView()

    fun clearSearchView()

    fun handleFoodDetails(foodEntry: FoodEntry)

    fun barcodeRecognized(item: FoodListItemViewModel)

    fun showBarcodeError()

    fun updateAutoCompleteList(autocompleteList: List<String>)
}
