package com.cyvarel.ngbt.android.app.server.change.adapter

import com.cyvarel.ngbt.android.app.base.adapter.DataBindingListViewHolder
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.databinding.ItemServerBinding
import com.cyvarel.ngbt.android.app.server.model.ServerEntity

/**
 * A server row: the binding shows the server and hands a tap on the row to the click listener.
 */
class ChangeServerListViewHolder(
    private val itemBinding: ItemServerBinding,
    private val itemClickListener: ListItemClickListener<ServerEntity>
) : DataBindingListViewHolder<ServerEntity>(itemBinding) {

    override fun bindVariables() {
        itemBinding.item = model
        itemBinding.itemClickListener = itemClickListener
    }
}
