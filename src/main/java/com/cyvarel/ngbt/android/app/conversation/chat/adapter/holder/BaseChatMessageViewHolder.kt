/*
 * Shared binding for both chat row kinds: it fills body text, send time, sender name and sender
 * photo from a ChatMessageEntity. Subclasses call this bind first, then set their extra views.
 */
package com.cyvarel.ngbt.android.app.conversation.chat.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.network.entity.ChatMessageEntity
import com.cyvarel.ngbt.android.app.utils.PhotoUtils
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType

abstract class BaseChatMessageViewHolder(itemView: View) :
    BaseListViewHolder<ChatMessageEntity>(itemView) {

    /**
     * Built on first use, so the formatter exists only once a row is bound.
     */
    private val sendTimeFormat: DateFormatHelper by lazy {
        DateFormatHelper(context, DatePatternType.TIME)
    }

    /**
     * Runs super.bind before reading model, then looks up each view by id on every bind.
     */
    override fun bind(itemModel: ChatMessageEntity) {
        super.bind(itemModel)
        with(itemView) {
            findViewById<TextView>(R.id.messageBody).text = model.userMessage
            findViewById<TextView>(R.id.sendingTime).text = sendTimeFormat.format(model.dateUtc)
            findViewById<TextView>(R.id.senderName).text = model.userName
            PhotoUtils.loadUserPhoto(findViewById<ImageView>(R.id.senderImage), model.userId)
        }
    }
}
