/*
 * Outgoing row, bound only by the shared base class.
 */
package com.cyvarel.ngbt.android.app.conversation.chat.adapter.holder

import android.view.View

class OutgoingChatMessageViewHolder(itemView: View) : BaseChatMessageViewHolder(itemView)
