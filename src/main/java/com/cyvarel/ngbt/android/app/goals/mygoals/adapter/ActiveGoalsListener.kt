package com.cyvarel.ngbt.android.app.goals.mygoals.adapter

import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType

/**
 * Told when the user asks for other goals of a survey type.
 */
interface ActiveGoalsListener {

    fun onSelectOtherButtonClick(surveyType: SurveyType?)
}
