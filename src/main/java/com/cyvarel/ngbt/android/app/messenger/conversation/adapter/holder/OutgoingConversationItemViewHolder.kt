/*
 * Outgoing conversation item holder that adds nothing of its own and passes its view and nullable
 * click listener to the base holder.
 */
package com.cyvarel.ngbt.android.app.messenger.conversation.adapter.holder

import android.view.View
import com.cyvarel.ngbt.android.app.messenger.conversation.adapter.ConversationItemClickListener

class OutgoingConversationItemViewHolder(itemView: View, itemClickListener: ConversationItemClickListener?) : BaseConversationItemViewHolder(itemView, itemClickListener)
