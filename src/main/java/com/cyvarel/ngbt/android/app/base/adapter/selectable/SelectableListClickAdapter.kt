package com.cyvarel.ngbt.android.app.base.adapter.selectable

/**
 * Receives the clicks of the rows of a selectable list.
 */
interface SelectableListClickAdapter<T : SelectableItem> {
    fun onItemViewHolderClick(holder: SelectableItemViewHolder<T>)
}
