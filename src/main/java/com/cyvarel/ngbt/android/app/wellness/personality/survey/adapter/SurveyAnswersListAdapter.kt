/*
 * Lists a survey question's answer options. questionType picks either a date-picking row or
 * checkable rows, and clicks on checkable rows come back to onItemClickCheckbox or
 * onItemClickRadio to toggle the models. Set questionType before rows are created, since holders
 * are chosen from it.
 */
package com.cyvarel.ngbt.android.app.wellness.personality.survey.adapter

import android.view.ViewGroup

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyAnswerOption
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyQuestionType
import com.cyvarel.ngbt.android.app.wellness.personality.survey.adapter.holder.BaseSurveyAnswerViewHolder
import com.cyvarel.ngbt.android.app.wellness.personality.survey.adapter.holder.SurveyAnswerViewHolder
import com.cyvarel.ngbt.android.app.wellness.personality.survey.adapter.holder.SurveyCalendarAnswerViewHolder

class SurveyAnswersListAdapter(
    private val itemClickListener: SurveyAnswersClickListener
) : BaseListAdapter<SurveyAnswerOption, BaseSurveyAnswerViewHolder>(), CheckableSurveyItemClickAdapter {

    var questionType: SurveyQuestionType = SurveyQuestionType.CHECKBOX
    var answersLimit: Int? = null

    /**
     * For calendar questions, the answers are valid only when the first item has a chosen date,
     * and an empty list is invalid. Other question types need at least one checked item.
     */
    val isAnswersValid: Boolean
        get() {
            if (questionType == SurveyQuestionType.CALENDAR_TYPE) {
                items.firstOrNull()?.let { calendarAnswer ->
                    return calendarAnswer.chosenDate?.let { true } ?: false
                }
                return false
            } else {
                return checkedAnswersCount > 0
            }
        }

    val checkedAnswersCount: Int
        get() = items.sumBy { item -> if (item.isChecked) 1 else 0 }

    /**
     * viewType is ignored here: the holder follows questionType, and getItemViewType returns its
     * ordinal, so every row shares one type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSurveyAnswerViewHolder {
        if (questionType == SurveyQuestionType.CALENDAR_TYPE) {
            return SurveyCalendarAnswerViewHolder(inflate(parent, R.layout.item_survey_calendar_answer), itemClickListener)
        }

        return SurveyAnswerViewHolder(
            inflate(parent, R.layout.item_survey_answer),
            itemClickListener,
            this
        )
    }

    /**
     * The type is set before the base bind so that bind code, such as the icon choice, reads the
     * current type.
     */
    override fun onBindViewHolder(holder: BaseSurveyAnswerViewHolder, position: Int) {
        holder.questionType = questionType
        super.onBindViewHolder(holder, position)
    }

    override fun getItemViewType(position: Int): Int {
        return questionType.ordinal
    }

    /**
     * With a limit of 3 and 3 options checked, clicking an unchecked option does nothing, but
     * clicking a checked one still unchecks it. A null limit means no cap.
     */
    override fun onItemClickCheckbox(item: SurveyAnswerOption) {
        // An unchecked answer can't be checked once the limit of checked answers is reached
        if (!item.isChecked && answersLimit != null && answersLimit != null && checkedAnswersCount >= answersLimit!!) {
            return
        }
        item.toggle()
    }

    /**
     * Clicking the option that is already checked keeps it checked. Otherwise that option is
     * checked and every other option, matched by optionId, is unchecked, so with A checked,
     * clicking B leaves only B.
     */
    override fun onItemClickRadio(item: SurveyAnswerOption) {
        if (item.isChecked) {
            return
        }
        item.toggle()
        val rest = items.filter { item.optionId != it.optionId }
        rest.forEach { it.setCheckedState(false) }
    }
}
