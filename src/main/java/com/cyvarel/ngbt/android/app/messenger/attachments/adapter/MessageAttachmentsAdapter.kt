/*
 * Supplies attachment rows to a list: each row is a fresh AttachItem view held in
 * MessageAttachmentsItemViewHolder, and binding goes through the base adapter. Binding also adds a
 * long-click listener that stores the pressed row's attachment. Whatever handles the context menu
 * can read it from there to tell which attachment was chosen.
 */
package com.cyvarel.ngbt.android.app.messenger.attachments.adapter

import android.view.View
import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.network.entity.AttachmentEntity
import com.cyvarel.ngbt.android.app.view.AttachItem

class MessageAttachmentsAdapter(
        private val itemClickListener: ListItemClickListener<AttachmentEntity>?) :
        BaseListAdapter<AttachmentEntity, MessageAttachmentsItemViewHolder>() {

    var longClickAttach: AttachmentEntity? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageAttachmentsItemViewHolder {
        val view = AttachItem(parent.context)

        return MessageAttachmentsItemViewHolder(view, itemClickListener)
    }

    override fun onBindViewHolder(holder: MessageAttachmentsItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        holder.itemView.setOnLongClickListener { v ->
            if (v is AttachItem) {
                // This is never cleared here, so it keeps the last long-pressed attachment until
                // another long press replaces it.
                longClickAttach = v.entity
            }
            // not consumed for attachments, so the context menu still opens
            return@setOnLongClickListener v !is AttachItem
        }
    }
}
