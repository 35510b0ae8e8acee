/*
 * Operations the search parent screen offers its presenter: query access and clearing, plus
 * autocomplete list updates.
 */
package com.cyvarel.ngbt.android.app.diary.search

import com.hannesdorfmann.mosby.mvp.MvpView

interface SearchFoodParentView: MvpView {
    fun getSearchQuery(): String?
    fun clearSearchView()
    fun updateAutocompleteList(autocompleteList: List<String>)
    fun clearAutocompleteAdapter()
}
