/*
 * Builds one FileAttachmentViewHolder per row from item_file_attachment and gives every holder the
 * same optional listener, which receives the attachment whose remove button was tapped.
 */
package com.cyvarel.ngbt.android.app.messenger.question.attachments.adapter

import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.network.entity.AttachmentEntity

class FileAttachmentsAdapter(private val itemClickListener: ListItemClickListener<AttachmentEntity>?) : BaseListAdapter<AttachmentEntity, FileAttachmentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): FileAttachmentViewHolder {
        return FileAttachmentViewHolder(inflate(parent, R.layout.item_file_attachment), itemClickListener)
    }
}
