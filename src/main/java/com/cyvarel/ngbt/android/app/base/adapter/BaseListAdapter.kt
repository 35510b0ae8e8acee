/*
 * Holds a RecyclerView's items in a private mutable list and pairs each change with the matching
 * notify call, so the view stays in step with the data. Subclasses create the holders; binding
 * hands the item at a position to its holder. Removal and lookup ignore out-of-range positions and
 * unknown items, and getItemAt returns null for them.
 */
package com.cyvarel.ngbt.android.app.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.cyvarel.ngbt.android.app.extensions.inflate

abstract class BaseListAdapter<E : Any, H : BaseListViewHolder<E>> : RecyclerView.Adapter<H>() {

    private val itemList = mutableListOf<E>()

    var items: List<E>
        /**
         * The JVM accessor names are changed so they don't clash with the getItems and setItems
         * functions below.
         */
        @JvmName("getItemList") get() = itemList
        @JvmName("setItemList") set(value) {
            itemList.clear()
            itemList.addAll(value)
            notifyDataSetChanged()
        }

    /** [items] in the function form that most callers use. */
    fun getItems(): List<E> = items

    /** Replaces the list through [addItems], so that an adapter which watches its added items sees each one. */
    fun setItems(items: List<E>) {
        // The list is emptied with a full data-set change first, then refilled as one inserted
        // range.
        this.items = emptyList()
        addItems(items)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: H, position: Int) {
        holder.bind(items[position])
    }

    open fun addItems(items: List<E>?) {
        if (!items.isNullOrEmpty()) {
            // Example: with 4 items, adding 2 reports 2 inserted at position 4.
            val previousSize = itemList.size
            itemList.addAll(items)
            notifyItemRangeInserted(previousSize, items.size)
        }
    }

    open fun addItem(entity: E) {
        itemList.add(entity)
        notifyItemInserted(itemList.size - 1)
    }

    open fun removeItem(item: Any?) {
        // indexOf compares with equals, so only the first equal item is affected.
        val index = itemList.indexOf(item)
        if (index >= 0)
            removeItemAt(index)

    }

    open fun notifyItemChanged(item: Any?) {
        val index = itemList.indexOf(item)
        if (index >= 0)
            notifyItemChanged(index)
    }

    open fun removeItemAt(position: Int) {
        if (position in 0..(itemList.size - 1)) {
            itemList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    open fun clearAdapter() {
        itemList.clear()
        notifyDataSetChanged()
    }

    open fun getItemAt(position: Int): E? {
        return when {
            position in 0..(itemList.size - 1) -> itemList[position]
            else -> null
        }
    }

    protected fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int): View = parent.inflate(layoutRes)

    protected fun <T : ViewDataBinding> inflateBinding(parent: ViewGroup, @LayoutRes layoutRes: Int): T {
        // Not attached to the parent; the RecyclerView adds the root itself.
        val binding = DataBindingUtil.inflate<T>(LayoutInflater.from(parent.context), layoutRes, parent, false)
        return binding
    }
}
