/*
 * Extends the search bar with a suggestion dropdown: it inflates its own layout, narrows the
 * inherited field to an AutoCompleteTextView and swaps in a fresh adapter whenever a new
 * suggestion list arrives.
 */
package com.cyvarel.ngbt.android.app.view.search

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import com.cyvarel.ngbt.android.app.R

class AutocompleteSearchBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        SearchBarView(context, attrs, defStyleAttr) {


    var onItemClickListener: AdapterView.OnItemClickListener?
        get() = searchField?.onItemClickListener
        set(value) {
            searchField?.onItemClickListener = value
        }

    /**
     * Yields null when the inflated searchView is not an AutoCompleteTextView, which turns every
     * field call in this class into a no-op.
     */
    override val searchField: AutoCompleteTextView?
        get() = super.searchField as? AutoCompleteTextView

    private var adapter: ArrayAdapter<String>? = null

    override fun getLayoutId() = R.layout.view_autocomplete_search_bar

    fun updateAutocompleteList(autocompleteList: List<String>) {
        updateAdapter(autocompleteList)
    }

    fun clearAdapter() {
        adapter?.clear()
        adapter = null
    }

    fun showDropDown() {
        searchField?.showDropDown()
    }

    fun dismissDropDown() {
        searchField?.dismissDropDown()
    }

    /**
     * The old adapter is cleared and dropped first, so suggestions never merge with the previous
     * list, and an empty list leaves an empty adapter attached.
     */
    private fun updateAdapter(autocompleteList: List<String>) {
        clearAdapter()
        adapter = createAdapter()
        adapter?.addAll(autocompleteList)
        searchField?.setAdapter(adapter)
    }

    private fun createAdapter(): ArrayAdapter<String>? {
        return ArrayAdapter<String>(context, R.layout.content_autocomplete_adapter_raw, R.id.adapterTextPlaceHolder)
    }
}
