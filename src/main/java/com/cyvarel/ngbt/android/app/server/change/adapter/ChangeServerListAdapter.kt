/*
 * Builds the view holders for a list of ServerEntity rows. It inflates the item_server layout and
 * gives each holder the click listener passed to the constructor, so that taps on a row reach the
 * caller.
 */
package com.cyvarel.ngbt.android.app.server.change.adapter

import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.databinding.ItemServerBinding
import com.cyvarel.ngbt.android.app.server.model.ServerEntity

class ChangeServerListAdapter(
    private val itemClickListener: ListItemClickListener<ServerEntity>
) : BaseListAdapter<ServerEntity, ChangeServerListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChangeServerListViewHolder {
        // inflateBinding comes from BaseListAdapter, and its type argument has to match the
        // binding class generated for R.layout.item_server.
        val binding = inflateBinding<ItemServerBinding>(
            parent = parent,
            layoutRes = R.layout.item_server
        )
        return ChangeServerListViewHolder(binding, itemClickListener)
    }

}
