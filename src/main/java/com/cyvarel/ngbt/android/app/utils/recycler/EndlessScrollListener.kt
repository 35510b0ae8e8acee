package com.cyvarel.ngbt.android.app.utils.recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page ([onLoadMore]) when the list is scrolled down to its last
 * [VISIBLE_THRESHOLD] rows; once per page, until the list grows or [resetState] is called.
 */
class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val onLoadMore: () -> Unit
) : RecyclerView.OnScrollListener() {

    private var previousItemCount = 0
    private var isLoading = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val itemCount = layoutManager.itemCount
        if (isLoading && itemCount > previousItemCount) {
            isLoading = false
        }
        previousItemCount = itemCount
        if (!isLoading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= itemCount) {
            isLoading = true
            onLoadMore()
        }
    }

    /** A fresh list starts: the next scroll to the end loads its second page. */
    fun resetState() {
        previousItemCount = 0
        isLoading = false
    }

    private companion object {
        const val VISIBLE_THRESHOLD = 3
    }
}
