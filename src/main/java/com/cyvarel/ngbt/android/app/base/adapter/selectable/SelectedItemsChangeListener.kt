package com.cyvarel.ngbt.android.app.base.adapter.selectable

/**
 * Told the items that are selected after each change of the selection.
 */
interface SelectedItemsChangeListener<T : SelectableItem> {
    fun onSelectedItemsChanged(selectedItems: List<T>)
}
