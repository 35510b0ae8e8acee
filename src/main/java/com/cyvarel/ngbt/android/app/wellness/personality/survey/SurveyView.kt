/*
 * A survey screen whose loaded content is one question, plus the survey's info, a prompt to resume
 * from the last step, and the results.
 */
package com.cyvarel.ngbt.android.app.wellness.personality.survey

import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyQuestionEntity
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyQuestionsInfoEntity
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface SurveyView : MvpLceView<SurveyQuestionEntity> {
    fun setSurveyInfo(surveyInfo: SurveyQuestionsInfoEntity)

    fun showAskProceedFromLastStepDialog()

    fun showSurveyResults()
}
