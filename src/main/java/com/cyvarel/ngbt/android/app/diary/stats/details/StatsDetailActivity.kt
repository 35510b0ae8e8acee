package com.cyvarel.ngbt.android.app.diary.stats.details

import android.content.Context
import android.content.Intent

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.diary.stats.details.tab.StatsDetailTabFragment
import com.cyvarel.ngbt.android.app.utils.IntentUtil

/**
 * The detailed Stats activity.
 */
class StatsDetailActivity : BaseActivity() {

    companion object {
        /**
         * Gets the intent for this activity.
         * @param context the context instance
         * @return the intent
         */
        @JvmStatic
        fun getIntent(context: Context): Intent {
            // The activity hosts the tab fragment, which in turn pages between the daily and
            // weekly detail fragments.
            return IntentUtil.getIntent(context, StatsDetailActivity::class.java, StatsDetailTabFragment::class.java)
        }
    }

    /**
     * The toolbar shows a fixed title for both the daily and weekly tabs.
     */
    override fun getToolbarTitleRes() = R.string.detailed_stats_text

}
