/*
 * Adapts a paged list of MessageEntity items into conversation rows, choosing an incoming or
 * outgoing holder by comparing each message's userId with the adapter's userId. Diffing matches
 * items by id and always reports contents as changed, so each diff revisits every matched item:
 * unchanged ones get a payload that only refreshes the sending time, and changed ones get a full
 * rebind. On a full bind the adapter gives the holder a long-click listener that records a
 * long-pressed attachment in longClickAttach.
 */
package com.cyvarel.ngbt.android.app.messenger.conversation.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BasePagedListAdapter
import com.cyvarel.ngbt.android.app.extensions.inflate
import com.cyvarel.ngbt.android.app.messenger.conversation.adapter.holder.BaseConversationItemViewHolder
import com.cyvarel.ngbt.android.app.messenger.conversation.adapter.holder.IncomingConversationItemViewHolder
import com.cyvarel.ngbt.android.app.messenger.conversation.adapter.holder.OutgoingConversationItemViewHolder
import com.cyvarel.ngbt.android.app.network.entity.AttachmentEntity
import com.cyvarel.ngbt.android.app.network.entity.MessageEntity
import com.cyvarel.ngbt.android.app.view.AttachItem

class ConversationListAdapter (
    private var userId: String?,
    private val itemClickListener: ConversationItemClickListener?
) : BasePagedListAdapter<MessageEntity, BaseConversationItemViewHolder>(ITEM_DIFF) {

    /**
     * Last attachment long-pressed in any row, written by the listener installed in
     * onBindItemViewHolder.
     */
    var longClickAttach: AttachmentEntity? = null

    companion object {
        private const val VIEW_TYPE_INCOMING = 2
        private const val VIEW_TYPE_OUTGOING = 3

        /**
         * Used only for its identity: any non-empty payload list triggers the time-only path, so
         * its contents are never inspected.
         */
        private val datePayload = Any()

        /**
         * Compares two [MessageEntity] by [MessageEntity.id].
         */
        private val ITEM_DIFF = object : DiffUtil.ItemCallback<MessageEntity>() {
            override fun areItemsTheSame(oldItem: MessageEntity, newItem: MessageEntity) =
                oldItem.id == newItem.id

            // Equal items return the payload object, so only the sending time is refreshed; any
            // content update returns null and gets a full rebind.
            override fun getChangePayload(oldItem: MessageEntity, newItem: MessageEntity): Any? =
                if (oldItem == newItem) datePayload else null

            // Always false, so DiffUtil treats every same-id pair as changed and asks
            // getChangePayload, which lets relative times such as minutes ago update even when the
            // message is identical.
            override fun areContentsTheSame(oldItem: MessageEntity, newItem: MessageEntity) = false
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseConversationItemViewHolder {
        // Any view type other than VIEW_TYPE_INCOMING that reaches here gets the outgoing layout.
        return when (viewType) {
            VIEW_TYPE_INCOMING -> IncomingConversationItemViewHolder(parent.inflate(R.layout.item_message_incoming),
                itemClickListener)
            else -> OutgoingConversationItemViewHolder(parent.inflate(R.layout.item_message_outgoing), itemClickListener)
        }
    }

    override fun onBindItemViewHolder(holder: BaseConversationItemViewHolder, position: Int) {
        getItem(position)?.let { item ->
            holder.bind(item)
            holder.attachLongClickListener = object : View.OnLongClickListener {
                override fun onLongClick(view: View): Boolean {
                    val isAttach = view is AttachItem
                    if (isAttach) {
                        longClickAttach = (view as AttachItem).entity
                    }
                    return !isAttach
                }

            }
        }
    }

    override fun onBindItemViewHolder(holder: BaseConversationItemViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            holder.updateSendingTime()
        } else {
            super.onBindItemViewHolder(holder, position, payloads)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (super.getItemViewType(position) == 0) {
            // Example: adapter userId "a" and message userId "a" gives outgoing. If both are null,
            // or getItem returns null while userId is null, the null-equals-null comparison also
            // gives outgoing.
            if (getItem(position)?.userId == userId) {
                VIEW_TYPE_OUTGOING
            } else {
                VIEW_TYPE_INCOMING
            }
        } else {
            super.getItemViewType(position)
        }
    }
}
