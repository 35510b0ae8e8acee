/*
 * Binds the single date answer row. Tapping the date asks the listener to pick a date, starting
 * from the chosen one or from now, and the picked value is stored on the model, shown and
 * reported.
 */
package com.cyvarel.ngbt.android.app.wellness.personality.survey.adapter.holder

import android.view.View
import android.widget.TextView

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyAnswerOption
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.wellness.personality.survey.adapter.SurveyAnswersClickListener

import java.util.Date

class SurveyCalendarAnswerViewHolder(itemView: View,
                                     private val itemClickListener: SurveyAnswersClickListener?)
    : BaseSurveyAnswerViewHolder(itemView) {

    private val dateFormatHelper = DateFormatHelper(context, DatePatternType.DATE)

    init {
        itemView.findViewById<TextView>(R.id.dateText).setOnSingleClickListener {
            val selectedDate = model.chosenDate ?: Date()
            // The callback's value is converted through its time property before onDateChanged
            // stores it.
            itemClickListener?.onDateClick(selectedDate) { date -> onDateChanged(date.time) }
        }
    }

    override fun bind(itemModel: SurveyAnswerOption) {
        super.bind(itemModel)

        bindDate()
    }

    private fun bindDate() {
        itemView.findViewById<TextView>(R.id.dateText).text = dateFormatHelper.format(model.chosenDate)
    }


    /**
     * Storing the date here is what lets the adapter's isAnswersValid pass for calendar questions.
     */
    fun onDateChanged(date: Date) {
        model.chosenDate = date
        bindDate()

        itemClickListener?.onItemClick(model)
    }
}
