/*
 * Adds load-more paging to the list fragment. Once the recycler is set up, an
 * EndlessScrollListener calls loadMoreData as the user scrolls, and each fresh loadData resets
 * that listener so paging starts over. Subclasses implement loadMoreData and should call
 * super.loadData.
 */
package com.cyvarel.ngbt.android.app.base

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import com.cyvarel.ngbt.android.app.utils.recycler.EndlessScrollListener

/**
 * Base fragment with recycler and handle pagination scroll for load more data.
 *
 * @param <E> the type of elements shown in the list
 * @param <V> the view - MUST follow this interface {MvpLceView} or one of
 * it's sub-interfaces
 * @param <P> the type of {MvpPresenter} this view will use
 */
abstract class BaseEndlessListFragment<E : Any, V : MvpLceView<List<E>>, P : MvpPresenter<V>> : BaseMvpLceListFragment<E, V, P>() {

    private var scrollListener: EndlessScrollListener? = null

    override fun loadData(pullToRefresh: Boolean) {
        scrollListener?.resetState()
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        initLoadMoreListener()
    }

    protected fun initLoadMoreListener() {
        recyclerView?.apply {
            // Clearing first keeps repeated setup from stacking several paging listeners. The cast
            // requires a LinearLayoutManager and throws ClassCastException for any other layout
            // manager.
            clearOnScrollListeners()
            val scrollListener = EndlessScrollListener(layoutManager as LinearLayoutManager) {
                loadMoreData()
            }
            addOnScrollListener(scrollListener)
            // The field keeps the listener that loadData resets.
            this@BaseEndlessListFragment.scrollListener = scrollListener
        }
    }

    protected abstract fun loadMoreData()

    companion object {
        const val TAKE_ITEMS = 10
    }
}
