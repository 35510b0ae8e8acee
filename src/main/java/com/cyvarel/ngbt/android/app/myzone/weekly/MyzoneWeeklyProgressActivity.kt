/*
 * Hosts the weekly progress screen. The activity supplies its toolbar title, and its static
 * factory builds the launch intent that pairs this activity with the list fragment through
 * IntentUtil.
 */
package com.cyvarel.ngbt.android.app.myzone.weekly

import android.content.Context
import android.content.Intent

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class MyzoneWeeklyProgressActivity : BaseActivity() {
    override fun getToolbarTitleRes(): Int = R.string.my_zone_weekly_progress_title

    companion object {

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return IntentUtil.getIntent(context = context,
                    activityClass = MyzoneWeeklyProgressActivity::class.java,
                    fragmentClass = MyzoneWeeklyProgressFragment::class.java)
        }
    }
}
