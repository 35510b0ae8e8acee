/*
 * Builds launch intents for a survey screen by passing IntentUtil this activity class,
 * SurveyFragment's class and a bundle that holds either a whole survey entity or only its id.
 */
package com.cyvarel.ngbt.android.app.wellness.personality.survey

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyEntity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class SurveyActivity : BaseActivity() {

    override fun getToolbarTitleRes(): Int {
        return R.string.my_wellness_personality
    }

    companion object {

        /**
         * The entity goes under SURVEY_ENTITY_EXTRA_KEY, a different key from the id overload's,
         * so each key has to be read separately.
         */
        @JvmStatic
        fun getIntent(context: Context, surveyEntity: SurveyEntity): Intent =
            IntentUtil.getIntent(
                context, SurveyActivity::class.java,
                SurveyFragment::class.java,
                surveyEntity.toBundle("SURVEY_ENTITY_EXTRA_KEY")
            )

        @JvmStatic
        fun getIntent(context: Context, surveyId: Int): Intent =
            IntentUtil.getIntent(
                context, SurveyActivity::class.java,
                SurveyFragment::class.java,
                bundleOf("SURVEY_ID_EXTRA" to surveyId)
            )
    }
}
