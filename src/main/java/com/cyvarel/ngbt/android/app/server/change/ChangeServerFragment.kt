/*
 * Lists the servers the user can switch to. When the view is created, it asks the view model to
 * load the list. The view model's servers LiveData then feeds the adapter. A tap on an item saves
 * that server through the view model and closes the host activity.
 */
package com.cyvarel.ngbt.android.app.server.change

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.LceViewModelListFragment
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.databinding.FragmentChangeServerBinding
import com.cyvarel.ngbt.android.app.server.change.adapter.ChangeServerListAdapter
import com.cyvarel.ngbt.android.app.server.model.ServerEntity
import com.cyvarel.ngbt.android.app.utils.recycler.SimpleDividerItemDecoration

class ChangeServerFragment :
    LceViewModelListFragment<ChangeServerViewModel, FragmentChangeServerBinding, ChangeServerListAdapter>(),
    ListItemClickListener<ServerEntity> {

    override fun createAdapter() = ChangeServerListAdapter(this)

    override val viewModel: ChangeServerViewModel by lazyViewModel()

    override fun getLayoutId() = R.layout.fragment_change_server

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // false marks this as a first load rather than a pull-to-refresh.
        loadData(false)
        contentView?.isEnabled = false
    }

    override fun addRecyclerViewDecorations(context: Context) {
        super.addRecyclerViewDecorations(context)
        recyclerView?.addItemDecoration(SimpleDividerItemDecoration(context))
    }

    override fun loadData(pullToRefresh: Boolean) = viewModel.loadData(pullToRefresh)

    override fun observeLiveData() {
        super.observeLiveData()
        // The adapter takes a mutable list, so each emission is copied. The observer is tied to
        // this fragment's lifecycle.
        viewModel.servers.observe(this, Observer { adapter?.setItems(it.toMutableList()) })
    }

    override fun onItemClick(item: ServerEntity) {
        viewModel.changeServer(item)
        // The activity is closed right after the save. The confirmation message comes from the
        // view model.
        activity?.finish()
    }
}
