package com.cyvarel.ngbt.android.app.healthbackground.adapter

import java.util.Calendar
import java.util.Date

/**
 * Asked to let the user pick the date of a date answer, and to show the prompt of a question
 * whose answer was checked.
 */
interface AnswersItemClickListener {
    fun onDateClick(selectedDate: Date, dateSelectedCallback: (Calendar) -> Unit)

    fun onItemWithPromptClick(promptMessage: String)
}
