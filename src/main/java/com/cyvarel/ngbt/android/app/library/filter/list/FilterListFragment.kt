/*
 * Base list for one filter category, with its media type and single- or multi-select mode set by
 * subclasses. It loads items through the presenter in one fixed skip/take window, scoped to the
 * media type and the folder from the arguments. The items are shown in a selectable adapter. A
 * selection handed in through setItems is pushed into the adapter when the view is created. Each
 * item click reads the adapter's current selection back and reports it to the registered listener.
 */
package com.cyvarel.ngbt.android.app.library.filter.list

import android.os.Bundle
import android.view.View

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseMvpLceListFragment
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.base.adapter.selectable.SelectableItem
import com.cyvarel.ngbt.android.app.base.adapter.selectable.SelectableListAdapter
import com.cyvarel.ngbt.android.app.base.adapter.selectable.SelectedItemsChangeListener
import com.cyvarel.ngbt.android.app.library.filter.BaseFilterLceView
import com.cyvarel.ngbt.android.app.library.filter.model.BaseSelectableItem
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.FilterListRequestData
import com.cyvarel.ngbt.android.app.utils.FragmentUtils

abstract class FilterListFragment<E : BaseSelectableItem, V : BaseFilterLceView<E>, P : FilterListPresenter<E, V>>
    : BaseMvpLceListFragment<E, V, P>(), BaseFilterLceView<E>, ListItemClickListener<E?> {

    companion object {
        private const val DEFAULT_SKIP_ITEMS = 0
        /**
         * Skip 0 and take 1000 ask for at most the first 1000 items in a single request; the code
         * here does no paging.
         */
        private const val DEFAULT_TAKE_ITEMS = 1000
    }

    private var selectedItemsChangeListener: SelectedItemsChangeListener<E>? = null
    private var selectedItems: MutableList<E> = mutableListOf()

    /**
     * Stays -1 when the MEDIA_FOLDER argument gives null.
     */
    protected var categoryFolderId: Int = -1

    protected abstract val isSingleSelected: Boolean

    protected abstract val mediaType: MediaType?

    override fun createAdapter(): SelectableListAdapter<E> {
        // The subclass's isSingleSelected is read here, when the adapter is created.
        return SelectableListAdapter(requireContext(), this, isSingleSelected)
    }

    /**
     * The list is copied, so clearing the selection later does not touch the caller's list; it
     * reaches the adapter only if set before onViewCreated.
     */
    fun <T> setItems(items: List<T>) {
        selectedItems = items.toMutableList() as MutableList<E>
    }

    fun <T : SelectableItem> setItemsChangeListener(listener: SelectedItemsChangeListener<T>) {
        selectedItemsChangeListener = listener as SelectedItemsChangeListener<E>
    }

    fun clearSelection() {
        (adapter as SelectableListAdapter<*>).deselectAll()
        // Clears both the adapter's marks and the locally held list, so a later
        // initCurrentSelectedItems has nothing to restore.
        if (selectedItems.isNotEmpty()) selectedItems.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryFolderId = FragmentUtils.getIntArg(this, "MEDIA_FOLDER") ?: categoryFolderId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCurrentSelectedItems()
    }

    override fun onItemClick(item: E?) {
        // Without a listener, selectedItems is not refreshed from the adapter on click.
        selectedItemsChangeListener?.let {
            selectedItems = (adapter as SelectableListAdapter<E>).currentSelectedItems
            it.onSelectedItemsChanged(selectedItems)
        }
    }

    override fun loadData(pullToRefresh: Boolean) {
        // The list is emptied before the request, so old items are not shown during a reload.
        adapter?.clearAdapter()
        presenter.loadData(pullToRefresh, getRequestData())
    }

    private fun initCurrentSelectedItems() {
        if (selectedItems.isNotEmpty()) {
            (adapter as SelectableListAdapter<E>).initCurrentSelectedItems(selectedItems)
        }
    }

    override fun handleEmptyView() {
        emptyViewText?.setText(R.string.no_filter_items)
    }

    /**
     * Open so that subclasses can change the request, for example the window or the folder.
     */
    protected open fun getRequestData(): FilterListRequestData {
        return FilterListRequestData(DEFAULT_SKIP_ITEMS, DEFAULT_TAKE_ITEMS, mediaType, categoryFolderId)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_media_filter_list
    }
}
