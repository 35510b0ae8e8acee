/*
 * Incoming row that adds the sender's role label on top of the shared base binding.
 */
package com.cyvarel.ngbt.android.app.conversation.chat.adapter.holder

import android.view.View
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.entity.ChatMessageEntity

class IncomingChatMessageViewHolder(itemView: View) : BaseChatMessageViewHolder(itemView) {

    override fun bind(itemModel: ChatMessageEntity) {
        super.bind(itemModel)
        with(itemView) {
            // The qualified this takes the holder's context, not the context of the view that with
            // makes the receiver.
            findViewById<TextView>(R.id.consultantRole).text =
                model.roleType.getRoleForMessage(this@IncomingChatMessageViewHolder.context, model.userRoleName)
        }
    }
}
