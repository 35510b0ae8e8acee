/*
 * Screen that hosts ProfilingGoalsFragment, with an info menu and the "all goals" title. Its
 * intent carries the chosen SurveyType in a bundle that the fragment reads back when it is
 * created.
 */
package com.cyvarel.ngbt.android.app.goals.profiling

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class ProfilingGoalsActivity : BaseActivity() {


    override fun getOptionsMenuRes(): Int {
        return R.menu.menu_info
    }

    override fun getToolbarTitleRes(): Int {
        return R.string.all_goals
    }

    /**
     * The fragment finishes this activity when goal management returns, so results must reach
     * child fragments.
     */
    override fun shouldCallOnActivityResultInChildFragments(): Boolean {
        return true
    }

    companion object {

        @JvmStatic
        fun getIntent(context: Context, surveyType: SurveyType): Intent {
            val bundle = Bundle()
            // The fragment reads this same key and throws if the value is missing.
            bundle.putSerializable("SURVEY_TYPE_EXTRA_KEY", surveyType)
            return IntentUtil.getIntent(context, ProfilingGoalsActivity::class.java, ProfilingGoalsFragment::class.java, bundle)
        }
    }
}
