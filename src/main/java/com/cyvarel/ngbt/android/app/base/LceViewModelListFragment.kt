/*
 * Base fragment that adds a RecyclerView to LceViewModelFragment. After the base onViewCreated it
 * looks up the list and empty views, then initRecyclerView builds the layout manager and adapter
 * and calls the hooks for decorations and scroll listeners. Empty-state handling reduces to
 * toggling the empty view from the flag passed to handleEmptyData.
 */
package com.cyvarel.ngbt.android.app.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [LceViewModelFragment], das einen [RecyclerView] anzeigt.
 * Es verwendet ein [LceViewModel], das die Daten laedt.
 *
 * @param VM  Das [LceViewModel], das verwendet werden soll
 * @param B Das Layout Binding
 * @param A Der RecyclerView Adapter, der die Daten repraesentiert, die das [LceViewModel] liefert
 */
abstract class LceViewModelListFragment<VM : LceViewModel, B : ViewDataBinding, A : RecyclerView.Adapter<*>> :
        LceViewModelFragment<VM, B>() {

    /**
     * Declared open so subclasses can override the property, for example to supply the view
     * another way.
     */
    protected open var recyclerView: RecyclerView? = null
    protected open var emptyView: View? = null

    protected open var recyclerLayoutManager: RecyclerView.LayoutManager? = null
    protected var adapter: A? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(com.fitness.formula.clubs.android.R.id.recyclerView)
        emptyView = view.findViewById(com.cyvarel.ngbt.android.app.R.id.emptyView)

        // Runs after the views are looked up, so the setup below can attach to the RecyclerView.
        initRecyclerView()
    }

    protected open fun initRecyclerView() {
        // Setup runs only while the fragment has a context. Otherwise the layout manager and the
        // adapter stay null.
        context?.let { context ->
            recyclerLayoutManager = createLayoutManager()
            recyclerView?.layoutManager = recyclerLayoutManager
            adapter = createAdapter()
            recyclerView?.adapter = adapter

            // Both hooks run after the adapter is set and receive a non-null context.
            addRecyclerViewDecorations(context)
            addRecyclerViewOnScrollListeners(context)
        }
    }

    protected open fun addRecyclerViewDecorations(context: Context) {}

    protected open fun addRecyclerViewOnScrollListeners(context: Context) {}

    /**
     * May return null, which leaves the RecyclerView without an adapter.
     */
    abstract fun createAdapter(): A?

    protected open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    protected override fun handleEmptyData(isDataEmpty: Boolean) {
        emptyView?.isVisible = isDataEmpty
    }
}
