package com.cyvarel.ngbt.android.app.messenger.conversation.adapter

import com.cyvarel.ngbt.android.app.network.entity.AttachmentEntity
import com.cyvarel.ngbt.android.app.network.entity.MessageEntity

/**
 * Clicks on a conversation message row: its "see all" attachments button, its browse button and
 * one of its attachments.
 */
interface ConversationItemClickListener {
    fun onSeeAllClick(entity: MessageEntity)
    fun onBrowseClick(entity: MessageEntity)
    fun onAttachmentClick(entity: AttachmentEntity)
}
