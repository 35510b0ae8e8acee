/*
 * Holds one attachment row: at construction the item view gets a context menu and a click handler.
 * Each bind passes the attachment on to the AttachItem view.
 */
package com.cyvarel.ngbt.android.app.messenger.attachments.adapter

import android.view.View
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.messenger.conversation.adapter.AttachmentsContextMenu
import com.cyvarel.ngbt.android.app.network.entity.AttachmentEntity
import com.cyvarel.ngbt.android.app.view.AttachItem

class MessageAttachmentsItemViewHolder(itemView: View,
                                       private val itemClickListener: ListItemClickListener<AttachmentEntity>?)
    : BaseListViewHolder<AttachmentEntity>(itemView) {

    init {
        itemView.setOnCreateContextMenuListener(AttachmentsContextMenu())
        itemView.setOnSingleClickListener {
            // The model is read when the tap happens, not when the listener is set, and a null
            // listener makes taps do nothing.
            itemClickListener?.onItemClick(model)
        }
    }


    override fun bind(itemModel: AttachmentEntity) {
        // The base bind runs first; the attachment then goes to the view only if it is an
        // AttachItem, and is skipped otherwise.
        super.bind(itemModel)
        (itemView as? AttachItem)?.setData(itemModel)
    }

}
