/*
 * Puts the same load-more footer after a paged list, at the index equal to the paged item count,
 * and builds holders as plain RecyclerView.ViewHolder so the footer need not be an H, casting item
 * rows to H when binding. Its submitList variant waits for the list to report inserted items, then
 * resubmits it, scrolls back to the first fully visible row and runs the caller's callback.
 */
package com.cyvarel.ngbt.android.app.base.adapter

import android.view.ViewGroup

import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.inflate

abstract class BasePagedListAdapter<T : Any, H : BaseListViewHolder<T>>(diffCallback: DiffUtil.ItemCallback<T>)
    : PagedListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        const val LOAD_MORE_VIEW_TYPE = 1
        const val ITEM_VIEW_TYPE = 0
    }

    private var pagedListCallback: PagedList.Callback? = null

    var isLoadMore: Boolean = false
        set(newValue) {
            if (field != newValue) {
                field = newValue
                when {
                    // super.getItemCount() counts only paged items, so the footer index is the
                    // same on insert and remove: with 20 items it is 20 both ways.
                    newValue -> notifyItemInserted(super.getItemCount())
                    else -> notifyItemRemoved(super.getItemCount())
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

    protected open fun onCreateLoadMoreViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            LoadMoreViewHolder(parent.inflate(R.layout.item_load_more))

    protected abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): H

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            isLoadMore && position == super.getItemCount() -> {
            }
            else -> onBindItemViewHolder(holder as H, position)
        }
    }

    /**
     * Payload binds pass the same footer check and by default fall back to a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            isLoadMore && position == super.getItemCount() -> {
            }
            else -> onBindItemViewHolder(holder as H, position, payloads)
        }
    }

    protected open fun onBindItemViewHolder(holder: H, position: Int, payloads: MutableList<Any>) = onBindItemViewHolder(holder, position)

    protected open fun onBindItemViewHolder(holder: H, position: Int) {
        // getItem is null for placeholders not yet loaded; those rows stay unbound.
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    /**
     * Does not submit the list by itself; the first submit happens on the list's first insertion,
     * and each later insertion resubmits it.
     */
    fun submitList(
            list: PagedList<T>,
            recyclerView: RecyclerView?,
            commitCallback: (() -> Unit)? = null
    ) {
        // The list holds the callback weakly, so the adapter keeps it; the snapshot is the
        // baseline for reported changes.
        val callback = object : PagedList.Callback() {
            override fun onInserted(position: Int, count: Int) {
                // The trailing lambda is the commit callback, run once the differ has applied the
                // list.
                submitList(list) {
                    recyclerView?.let {
                        // The RecyclerView must use a LinearLayoutManager, or this cast throws.
                        val llm = it.layoutManager as LinearLayoutManager
                        val firstVisiblePosition = llm.findFirstCompletelyVisibleItemPosition()
                        when {
                            // With no fully visible row the position is NO_POSITION and nothing
                            // scrolls.
                            firstVisiblePosition != RecyclerView.NO_POSITION -> it.scrollToPosition(firstVisiblePosition)
                        }
                    }
                    commitCallback?.invoke()
                }
            }

            // Changes and removals don't trigger a resubmit.
            override fun onChanged(position: Int, count: Int) {
            }

            override fun onRemoved(position: Int, count: Int) {
            }
        }
        pagedListCallback = callback
        list.addWeakCallback(list.snapshot(), callback)
    }
}
