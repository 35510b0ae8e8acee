/*
 * Paged adapter for dialog rows that inflates item_dialog for every view type and gives each
 * holder the same click listener. Its diff callback matches dialogs by entity id and decides when
 * a row is rebound.
 */
package com.cyvarel.ngbt.android.app.messenger.list.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BasePagedListAdapter
import com.cyvarel.ngbt.android.app.extensions.inflateBinding
import com.cyvarel.ngbt.android.app.messenger.list.model.DialogItem

class DialogListAdapter(private val itemClickListener: DialogListItemClickListener?)
    : BasePagedListAdapter<DialogItem, DialogItemViewHolder>(ITEM_DIFF) {

    companion object {
        private val ITEM_DIFF = object : DiffUtil.ItemCallback<DialogItem>() {
            // Two items are the same dialog only when their entity ids match, whatever their other
            // fields hold.
            override fun areItemsTheSame(oldItem: DialogItem,
                                         newItem: DialogItem) = oldItem.entity.id == newItem.entity.id

            // Only the read flag, favorite flag, subject and body are compared, so a change in any
            // other entity field does not rebind the row.
            override fun areContentsTheSame(oldItem: DialogItem,
                                            newItem: DialogItem) = oldItem.entity.isNew == newItem.entity.isNew &&
                    oldItem.entity.isFavorite == newItem.entity.isFavorite &&
                    oldItem.entity.subject == newItem.entity.subject &&
                    oldItem.entity.body == newItem.entity.body
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup,
                                        viewType: Int) = DialogItemViewHolder(
            parent.inflateBinding(R.layout.item_dialog),
            itemClickListener)

}
