package com.cyvarel.ngbt.android.app.wellness.personality.survey.adapter.holder

import android.view.View
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyAnswerOption
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyQuestionType

/**
 * An answer row; the adapter sets the question's type before each bind.
 */
abstract class BaseSurveyAnswerViewHolder(itemView: View) : BaseListViewHolder<SurveyAnswerOption>(itemView) {
    var questionType: SurveyQuestionType = SurveyQuestionType.CHECKBOX
}
