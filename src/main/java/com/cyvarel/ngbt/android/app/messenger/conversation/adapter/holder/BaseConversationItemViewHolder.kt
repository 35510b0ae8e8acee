/*
 * Binds one MessageEntity into a conversation row: sender photo and name, a sending time relative
 * to now, the body either as clickable HTML or hidden behind a browse button, and attachment
 * views. bind runs these steps in a fixed order after super.bind, and updateSendingTime reruns
 * only the time step for payload rebinds. The see-all and browse buttons get their click handlers
 * once in init and read model when tapped, so they follow whatever message the recycled holder
 * currently shows. Attachment long presses are forwarded to attachLongClickListener, which the
 * owning adapter assigns.
 */
package com.cyvarel.ngbt.android.app.messenger.conversation.adapter.holder

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.alsoIfTrue
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.messenger.conversation.adapter.AttachmentsContextMenu
import com.cyvarel.ngbt.android.app.messenger.conversation.adapter.ConversationItemClickListener
import com.cyvarel.ngbt.android.app.network.entity.AttachmentEntity
import com.cyvarel.ngbt.android.app.network.entity.MessageEntity
import com.cyvarel.ngbt.android.app.utils.PhotoUtils
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.view.AttachItem
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Base view holder for items displayed in the conversation.
 */
abstract class BaseConversationItemViewHolder(
    itemView: View,
    private val itemClickListener: ConversationItemClickListener?
) : BaseListViewHolder<MessageEntity>(itemView) {

    companion object {
        /**
         * Up to this many attachments are listed inline; above it the list is hidden and the
         * see-all button shows the total.
         */
        private const val MAX_SHOW_ATTACH = 5
        /**
         * Count passed to the under-a-minute string, so very recent messages never show zero.
         */
        private const val NOT_COUNTED_MINUTES = 1
    }

    private var dateFormatHelper = DateFormatHelper(context, DatePatternType.MONTH_DATE)

    /**
     * Read at press time, not when items are added, so assigning it after bind still applies to
     * the current attachment views.
     */
    var attachLongClickListener: View.OnLongClickListener? = null

    init {
        itemView.findViewById<TextView>(R.id.seeAllButton).setOnSingleClickListener {
            itemClickListener?.onSeeAllClick(model)
        }
        itemView.findViewById<TextView>(R.id.browseButton).setOnSingleClickListener {
            itemClickListener?.onBrowseClick(model)
        }
    }

    override fun bind(itemModel: MessageEntity) {
        super.bind(itemModel)
        bindUserPhoto()
        bindSenderName()
        bindSendingTime()
        bindMessageBody()
        bindAttachedFiles()
    }

    fun updateSendingTime() {
        bindSendingTime()
    }

    @CallSuper
    protected open fun bindUserPhoto() {
        itemView.findViewById<ImageView>(R.id.senderImage).apply {
            PhotoUtils.loadUserPhoto(this, model.userId)
        }
    }

    @CallSuper
    protected open fun bindSenderName() {
        itemView.findViewById<TextView>(R.id.senderName).apply {
            text = context.getString(
                R.string.string_format_full_name_concatenation,
                model.userFirstName,
                model.userLastName
            )
        }
    }

    @CallSuper
    protected open fun bindSendingTime() {
        itemView.findViewById<TextView>(R.id.sendingTime).apply {
            text = model.date?.let { getMessageSentTime(it) }
        }
    }

    @CallSuper
    protected open fun bindMessageBody() {
        val body = model.body
        if (body != null && StringUtils.isComplexHtml(body, context)) {
            showBrowse()
        } else {
            setMessageBodyAsHtml()
        }
    }

    @CallSuper
    protected open fun bindAttachedFiles() {
        itemView.findViewById<LinearLayout>(R.id.attachedFilesContainer).apply {
            // Holders are recycled, so the previous message's attachment views must be cleared
            // before adding new ones.
            removeAllViews()
            // Attachments are only listed inline when they fit the limit; otherwise "see all" is shown
            val attachmentsAdded = (model.attachments.size <= MAX_SHOW_ATTACH).alsoIfTrue {
                addAttachmentItems(this, model.attachments)
            }
            // Example: 3 attachments show the container; 7 hide it, and bindSeeAllView shows the
            // see-all button with 7; none hides both.
            visibility = if (model.attachments.isNotEmpty() && attachmentsAdded) View.VISIBLE else View.GONE
        }
        bindSeeAllView()
    }

    /**
     * Fetches sent time of a message based on the current time. If less than 24 hours it will show
     * the exact hours/minutes passed.
     *
     * @return sent time of a message as a <code>String</code>
     */
    private fun getMessageSentTime(date: Date): String {
        // Whole units are truncated: 90 minutes gives 0 days and 1 hour, so the hours string with
        // 1; 45 seconds gives zero in every unit and falls to the last branch.
        val duration = (Date().time - date.time)

        val days = TimeUnit.MILLISECONDS.toDays(duration)
        val hours = TimeUnit.MILLISECONDS.toHours(duration)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(duration)
        return when {
            // Messages at least a full day old show a month-and-date format instead of a relative
            // count.
            days != 0L -> dateFormatHelper.format(date)
            hours != 0L -> context.getString(R.string.messages_duration_hours, hours)
            minutes != 0L -> context.getString(R.string.messages_duration_minutes, minutes)
            else -> context.getString(R.string.messages_duration_less_minutes, NOT_COUNTED_MINUTES)
        }
    }

    /**
     * showBrowse and setMessageBodyAsHtml each set the visibility of both the body and the browse
     * button, so a recycled holder never keeps the other mode's state.
     */
    private fun showBrowse() {
        itemView.findViewById<TextView>(R.id.messageBody).apply {
            text = String.EMPTY
            visibility = View.GONE
        }
        itemView.findViewById<TextView>(R.id.browseButton).apply {
            visibility = View.VISIBLE
        }
    }

    private fun setMessageBodyAsHtml() {
        itemView.findViewById<TextView>(R.id.browseButton).apply {
            visibility = View.GONE
        }
        itemView.findViewById<TextView>(R.id.messageBody).apply {
            visibility = View.VISIBLE
            text = StringUtils.run { correctHtmlWithDefensiveUrlSpans(fromHtml(correctHtmlNewLineFormat(model.body))) }
            linksClickable = true
            // Needed for the link spans in the text to respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    protected open fun bindSeeAllView() {
        itemView.findViewById<TextView>(R.id.seeAllButton).apply {
            visibility = if (model.attachments.size > MAX_SHOW_ATTACH) {
                text = context.getString(R.string.see_all, model.attachments.size)
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    internal fun addAttachmentItems(viewGroup: ViewGroup, attachments: List<AttachmentEntity>) {
        // Caps at MAX_SHOW_ATTACH; bindAttachedFiles only calls this when the size is within it,
        // so the cap matters only for other callers.
        val limitCount = if (attachments.size > MAX_SHOW_ATTACH) MAX_SHOW_ATTACH else attachments.size
        (0 until limitCount).forEach { index: Int ->
            AttachItem(context).apply {
                setData(attachments[index])
                setOnCreateContextMenuListener(AttachmentsContextMenu())
                setOnSingleClickListener {
                    (it as AttachItem).entity?.let { itemClickListener?.onAttachmentClick(it) }
                }
                // Returning false when a listener is set leaves the press unhandled, so Android
                // goes on to show the context menu from AttachmentsContextMenu; the listener's own
                // return value is ignored.
                setOnLongClickListener {
                    attachLongClickListener?.onLongClick(it)
                    attachLongClickListener == null
                }
                viewGroup.addView(this)
            }
        }
    }
}
