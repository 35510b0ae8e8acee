package com.cyvarel.ngbt.android.app.wellness.personality.survey.results

import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyEntity
import com.hannesdorfmann.mosby.mvp.MvpView

interface SurveyResultsView : MvpView {
    /**
     * The survey to offer next, or null when every survey is completed.
     */
    fun setNotCompletedSurvey(surveyInfo: SurveyEntity?)
}
