package com.cyvarel.ngbt.android.app.wellness.personality.survey.adapter

import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyAnswerOption
import java.util.Calendar
import java.util.Date

/**
 * Told when an answer was clicked, and asked to let the user pick the date of a calendar answer;
 * the picked date goes back through the callback.
 */
interface SurveyAnswersClickListener : ListItemClickListener<SurveyAnswerOption> {
    fun onDateClick(selectedDate: Date, dateSelectedCallback: (calendar: Calendar) -> Unit)
}
