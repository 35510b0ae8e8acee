package com.cyvarel.ngbt.android.app.base.adapter

/**
 * Told when the delete action of a row is clicked.
 */
interface DeleteItemClickListener<in T> {
    fun onDeleteItemClick(item: T)
}
