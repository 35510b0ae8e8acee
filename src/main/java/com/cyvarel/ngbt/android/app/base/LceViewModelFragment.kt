package com.cyvarel.ngbt.android.app.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.enums.Loaded
import com.cyvarel.ngbt.android.app.enums.Loading
import com.cyvarel.ngbt.android.app.extensions.showShortToast

/**
 * [ViewModelFragment] that shows the loading / content / error states of its [LceViewModel].
 * The layout may hold `R.id.loadingView`, `R.id.contentView` (a [SwipeRefreshLayout] offers pull
 * to refresh) and `R.id.errorView`; an error without an error view is shown as a toast.
 */
abstract class LceViewModelFragment<VM : LceViewModel, B : ViewDataBinding> : ViewModelFragment<VM, B>() {

    protected var loadingView: View? = null
    protected var contentView: View? = null
    protected var errorView: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingView = view.findViewById(R.id.loadingView)
        contentView = view.findViewById(R.id.contentView)
        errorView = view.findViewById(R.id.errorView)
        errorView?.setOnClickListener { loadData(false) }
        initSwipeRefreshLayout()
    }

    /** Pull to refresh loads again; a screen with another refresh layout sets up its own. */
    protected open fun initSwipeRefreshLayout() {
        (contentView as? SwipeRefreshLayout)?.setOnRefreshListener { loadData(true) }
    }

    protected open fun clearRefreshing() {
        (contentView as? SwipeRefreshLayout)?.isRefreshing = false
    }

    abstract fun loadData(pullToRefresh: Boolean)

    override fun observeLiveData() {
        super.observeLiveData()
        viewModel.loadingStateData.observe(this, Observer { state ->
            when (state) {
                is Loading -> showLoading(true, state.isRefreshing, state.isLoadMore)
                is Loaded -> {
                    showLoading(false, false, false)
                    showContent()
                    handleEmptyData(state.isDataEmpty)
                }
            }
        })
        viewModel.errorData.observe(this, Observer { showError(it) })
    }

    /**
     * The full-screen loading view shows only for a first load; a refresh or a further page keeps
     * the content on screen.
     */
    protected open fun showLoading(isLoading: Boolean, isRefreshing: Boolean, isLoadMore: Boolean) {
        if (isLoading && !isRefreshing && !isLoadMore) {
            loadingView?.isVisible = true
            contentView?.isVisible = false
            errorView?.isVisible = false
        } else if (!isLoading) {
            loadingView?.isVisible = false
            clearRefreshing()
        }
    }

    protected open fun showContent() {
        loadingView?.isVisible = false
        errorView?.isVisible = false
        contentView?.isVisible = true
    }

    protected open fun showError(throwable: Throwable?) {
        showLoading(false, false, false)
        val message = throwable?.message ?: getString(R.string.server_error_common)
        val errorView = errorView
        if (errorView == null) {
            context?.showShortToast(message)
        } else {
            errorView.text = message
            errorView.isVisible = true
            contentView?.isVisible = false
        }
    }

    protected open fun handleEmptyData(isDataEmpty: Boolean) {}
}
