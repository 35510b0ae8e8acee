/*
 * Appends an optional load-more footer after the list items: setting isLoadMore inserts or removes
 * one extra row, the last position then gets its own view type and holder, and binding skips it.
 */
package com.cyvarel.ngbt.android.app.base.adapter

import android.view.ViewGroup

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.inflate

abstract class BaseLoadMoreListAdapter<E : Any, H : BaseListViewHolder<E>> : BaseListAdapter<E, H>() {

    companion object {
        const val LOAD_MORE_VIEW_TYPE = -1
        const val ITEM_VIEW_TYPE = 1
    }

    var isLoadMore: Boolean = false
        set(newValue) {
            if (field != newValue) {
                field = newValue
                when {
                    // The field is already set, so itemCount counts the footer: with 5 items,
                    // turning it on inserts at 5, and turning it off removes at 5 because
                    // itemCount has dropped back to 5.
                    newValue -> notifyItemInserted(itemCount - 1)
                    else -> notifyItemRemoved(itemCount)
                }
            }
        }

    override fun getItemCount(): Int = super.getItemCount() + (if (isLoadMore) 1 else 0)

    override fun getItemViewType(position: Int): Int = when {
        //footer
        isLoadMore && position == itemCount - 1 -> LOAD_MORE_VIEW_TYPE
        else -> ITEM_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        LOAD_MORE_VIEW_TYPE -> onCreateLoadMoreViewHolder(parent, viewType)
        else -> onCreateItemViewHolder(parent, viewType)
    }

    protected open fun onCreateLoadMoreViewHolder(parent: ViewGroup, viewType: Int): H =
            LoadMoreViewHolder(parent.inflate(R.layout.item_load_more)) as H

    protected abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): H

    override fun onBindViewHolder(holder: H, position: Int) {
        when {
            // The footer has no model to bind.
            isLoadMore && position == itemCount - 1 -> {
            }
            else -> onBindItemViewHolder(holder, position)
        }
    }

    protected open fun onBindItemViewHolder(holder: H, position: Int) {
        holder.bind(items[position])
    }

}
