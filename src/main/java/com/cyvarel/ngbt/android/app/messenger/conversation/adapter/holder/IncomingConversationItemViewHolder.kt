/*
 * Extends the shared conversation row binding for messages from other users by also filling the
 * consultant role label, after all base steps have run. The label text comes from the message's
 * role type, combined with otherConsultantRole and isGroup.
 */
package com.cyvarel.ngbt.android.app.messenger.conversation.adapter.holder

import android.view.View
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.messenger.conversation.adapter.ConversationItemClickListener
import com.cyvarel.ngbt.android.app.network.entity.MessageEntity

/**
 * View holder for incoming messages displayed in the Conversation.
 */
class IncomingConversationItemViewHolder(
    itemView: View,
    itemClickListener: ConversationItemClickListener?
) : BaseConversationItemViewHolder(itemView, itemClickListener) {

    override fun bind(itemModel: MessageEntity) {
        super.bind(itemModel)
        bindRoleType()
    }

    private fun bindRoleType() {
        itemView.findViewById<TextView>(R.id.consultantRole).apply {
            text = model.roleType.getRoleForMessage(context, model.otherConsultantRole, model.isGroup)
        }
    }
}
