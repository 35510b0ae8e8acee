/*
 * The listener opens the picker. Its callback writes the picked day into the model, marks the
 * answer checked and redraws the label from the model, so the model is the only store of the date.
 */
package com.cyvarel.ngbt.android.app.healthbackground.adapter.holder.child

import android.view.View
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.healthbackground.adapter.AnswersItemClickListener
import com.cyvarel.ngbt.android.app.healthbackground.model.AnswerItemViewModel
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.utils.date.DateUtils
import java.util.Date

/**
 * A date answer; the picked day is kept in customInput as yyyy-MM-dd and shown in the user's
 * date format.
 */
class AnswerDatePickerItemViewHolder(itemView: View, private val itemClickListener: AnswersItemClickListener?) :
    BaseAnswerItemViewHolder(itemView) {

    private val dateText: TextView = itemView.findViewById(R.id.dateText)

    init {
        // The click handler is set once in init and reads model only at click time, so it always
        // acts on the item bound at that moment.
        dateText.setOnClickListener {
            // With no date picked yet, the picker opens on today.
            itemClickListener?.onDateClick(selectedDate ?: Date()) { calendar ->
                model.customInput = DateUtils.getDayDateFormat().format(calendar.time)
                // Picking a date counts as answering the item.
                model.isChecked = true
                bindDate()
            }
        }
    }

    override fun bind(itemModel: AnswerItemViewModel) {
        super.bind(itemModel)
        itemView.findViewById<TextView>(R.id.title).text = model.title
        bindDate()
    }

    /**
     * Worked out from customInput on every read. An empty string, or text the day format cannot
     * parse, gives null, so a bad stored value shows no date instead of throwing.
     */
    private val selectedDate: Date?
        get() = model.customInput.takeIf { it.isNotEmpty() }?.let {
            runCatching { DateUtils.getDayDateFormat().parse(it) }.getOrNull()
        }

    private fun bindDate() {
        // With no date, the label text is cleared.
        dateText.text = selectedDate?.let { DateFormatHelper(context, DatePatternType.DATE).format(it) }
    }
}
