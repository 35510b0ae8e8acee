package com.cyvarel.ngbt.android.app.base

/**
 * A list view whose items can be removed or refreshed one by one.
 */
interface MutableItemsView<T> {
    fun removeItem(item: T)

    fun removeItemAt(position: Int)

    fun updateItem(item: T)

    fun updateItemAt(position: Int)
}
