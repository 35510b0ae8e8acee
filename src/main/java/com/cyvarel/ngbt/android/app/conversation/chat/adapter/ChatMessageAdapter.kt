/*
 * Binds chat messages to one of two row layouts, chosen by the sender's role. getItemViewType maps
 * each message's role to a view type, and onCreateViewHolder turns that type into an incoming or
 * outgoing holder with its own layout.
 */
package com.cyvarel.ngbt.android.app.conversation.chat.adapter

import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.conversation.chat.adapter.holder.BaseChatMessageViewHolder
import com.cyvarel.ngbt.android.app.conversation.chat.adapter.holder.IncomingChatMessageViewHolder
import com.cyvarel.ngbt.android.app.conversation.chat.adapter.holder.OutgoingChatMessageViewHolder
import com.cyvarel.ngbt.android.app.network.entity.ChatMessageEntity
import com.cyvarel.ngbt.android.app.network.entity.RoleType

class ChatMessageAdapter : BaseListAdapter<ChatMessageEntity, BaseChatMessageViewHolder>() {

    /**
     * Only VIEW_TYPE_REMOTE gets the incoming layout; any other value, including VIEW_TYPE_LOCAL,
     * falls to the outgoing holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseChatMessageViewHolder {
        return when (viewType) {
            VIEW_TYPE_REMOTE -> IncomingChatMessageViewHolder(inflate(parent, R.layout.item_message_incoming))
            else -> OutgoingChatMessageViewHolder(inflate(parent, R.layout.item_message_outgoing))
        }
    }

    /**
     * A Patient message yields 0, which builds an outgoing row; every other role yields 1, an
     * incoming row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].roleType) {
            RoleType.Patient -> ChatMessageAdapter.VIEW_TYPE_LOCAL
            else -> VIEW_TYPE_REMOTE
        }
    }

    companion object {
        private const val VIEW_TYPE_LOCAL = 0
        private const val VIEW_TYPE_REMOTE = 1
    }
}
