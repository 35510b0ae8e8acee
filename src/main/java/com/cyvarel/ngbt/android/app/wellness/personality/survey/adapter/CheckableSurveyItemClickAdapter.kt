package com.cyvarel.ngbt.android.app.wellness.personality.survey.adapter

import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyAnswerOption

/**
 * Applies the selection rule of a checkbox or radio question to a clicked answer.
 */
interface CheckableSurveyItemClickAdapter {
    fun onItemClickCheckbox(item: SurveyAnswerOption)

    fun onItemClickRadio(item: SurveyAnswerOption)
}
