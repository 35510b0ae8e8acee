package com.cyvarel.ngbt.android.app.base.adapter

/**
 * Told when a row of a list is clicked, with the row's item.
 */
interface ListItemClickListener<in T> {
    fun onItemClick(item: T)
}
