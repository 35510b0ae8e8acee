package com.cyvarel.ngbt.android.app.base.adapter

/**
 * Told when the edit action of a row is clicked.
 */
interface EditItemClickListener<in T> {
    fun onEditItemClick(item: T)
}
