/*
 * Base fragment that adds a RecyclerView list to the MVP loading/content/error fragment. In
 * onViewCreated it looks up the list and empty views, installs the layout manager and adapter, and
 * registers itself for pull-to-refresh when the content view is a SwipeRefreshLayout. Loads start
 * either from onResume through reloadListData or from a swipe through onRefresh, and both clear
 * the adapter first. Results reach setData, which appends them to the adapter, stops the spinner
 * and updates the empty view. Item removals and updates go straight to the adapter.
 */
package com.cyvarel.ngbt.android.app.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fitness.formula.clubs.android.R
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.utils.LogUtils

/**
 * Versione mvp di [BaseLceFragment] con l'aggiunta della recyclerView
 */
abstract class BaseMvpLceListFragment<E : Any, V : MvpLceView<List<E>>, P : MvpPresenter<V>> :
        BaseLceFragment<ViewGroup, List<E>, V, P>(), MutableItemsView<Any?>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * When true, the next reloadListData skips its load and resets this flag, so exactly one
     * reload is suppressed.
     */
    protected var isLoadDataAfterOnResult: Boolean = false
    /**
     * Subclasses return false to stop onResume from triggering reloadListData.
     */
    protected open fun isReloadDataAfterOnResume(): Boolean = true

    protected var adapter: BaseListAdapter<E, *>? = null

    protected var recyclerView: RecyclerView? = null
    protected var emptyView: View? = null
    protected var emptyViewText: TextView? = null
    protected var emptyViewTryAgainText: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any of these lookups may yield null if the layout lacks the id, so every later use is
        // null-safe.
        recyclerView = view.findViewById<RecyclerView?>(R.id.recyclerView)

        emptyView = view.findViewById(com.cyvarel.ngbt.android.app.R.id.emptyView)
        emptyViewText = view.findViewById(R.id.emptyViewText)
        emptyViewTryAgainText = view.findViewById(com.cyvarel.ngbt.android.app.R.id.emptyViewTryAgainText)

        // The layout manager is installed before initRecyclerView and before the adapter, so the
        // subclass hook already sees it on the RecyclerView.
        recyclerView?.layoutManager = createRecyclerViewLayoutManager()

        initRecyclerView()

        // createAdapter may return null, in which case every adapter call in this class does
        // nothing.
        adapter = createAdapter()
        recyclerView?.adapter = adapter

        (contentView as? SwipeRefreshLayout)?.setOnRefreshListener(this)
    }

    protected open fun createRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    protected open fun initRecyclerView() {
        /* Nothing */
    }

    /**
     * Creates the adapter used by the [recyclerView]. It is set on the RecyclerView in [onViewCreated].
     */
    protected abstract fun createAdapter(): BaseListAdapter<E, *>?

    override fun onResume() {
        super.onResume()
        if (isReloadDataAfterOnResume()) {
            reloadListData()
        }
    }

    protected open fun reloadListData() {
        LogUtils.d("VHP_LOG", "isLoadDataAfterOnResult=$isLoadDataAfterOnResult")
        LogUtils.d("VHP_LOG", "contentView.isRefreshing()=" + isContentViewRefreshing)
        // Skips the load while a swipe refresh is running, so a resume during pull-to-refresh does
        // not start a second load. The adapter is cleared first because setDataToAdapter appends
        // rather than replaces.
        if (!isLoadDataAfterOnResult && !isContentViewRefreshing!!) {
            adapter?.clearAdapter()
            loadData(false)
        }
        // Reset even when the load ran, so the flag never suppresses more than one reload.
        isLoadDataAfterOnResult = false
    }

    override fun setData(data: List<E>) {
        // The list is copied into a mutable list and appended to whatever the adapter already
        // holds.
        setDataToAdapter(data.toMutableList())
        clearRefreshing()
        setupEmptyView()
    }

    protected open fun setDataToAdapter(data: MutableList<E>) {
        adapter?.addItems(data)
    }

    /**
     * The spinner is stopped only for pull-to-refresh errors. The empty view is hidden, and the
     * base implementation always receives false for pullToRefresh.
     */
    override fun showError(e: Throwable?, pullToRefresh: Boolean) {
        if (pullToRefresh) {
            clearRefreshing()
        }
        emptyView?.isGone = true
        super.showError(e, false)
    }

    override fun onRefresh() {
        // Cleared before loading because setData appends the new rows to the adapter.
        adapter?.clearAdapter()
        loadData(true)
    }

    override fun removeItem(item: Any?) {
        adapter?.removeItem(item)
        setupEmptyView()
    }

    override fun removeItemAt(position: Int) {
        adapter?.removeItemAt(position)
        setupEmptyView()
    }

    /**
     * Updates leave the item count unchanged, so the empty view is not re-evaluated here.
     */
    override fun updateItem(item: Any?) {
        adapter?.notifyItemChanged(item)
    }

    override fun updateItemAt(position: Int) {
        adapter?.notifyItemChanged(position)
    }

    protected open fun setupEmptyView() {
        setupEmptyView(adapter)
    }

    protected open fun setupEmptyView(recyclerAdapter: RecyclerView.Adapter<*>?) {
        // The view is visible only when an adapter exists and has no items. With an itemCount of 0
        // it is shown and handleEmptyView runs, with 3 it is hidden, and a null adapter hides it
        // without calling the hook.
        emptyView?.isVisible = recyclerAdapter != null && recyclerAdapter.itemCount == 0
        if (recyclerAdapter != null && recyclerAdapter!!.itemCount == 0) {
            handleEmptyView()
        }
    }

    protected open fun handleEmptyView() {
        /* Nothing */
    }

    protected open fun clearRefreshing() {
        if (isContentViewRefreshing!!) {
            (contentView as? SwipeRefreshLayout)?.isRefreshing = false
        }
    }

    /**
     * False whenever the content view is not a SwipeRefreshLayout, so callers get a plain non-null
     * Boolean.
     */
    protected val isContentViewRefreshing: Boolean
        get() = (contentView as? SwipeRefreshLayout)?.isRefreshing == true
}
