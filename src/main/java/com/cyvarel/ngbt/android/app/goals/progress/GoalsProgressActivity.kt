/*
 * Hosts the lifetime goal progress screen. It sets the toolbar title, and getIntent builds its
 * launch intent through IntentUtil, naming GoalsProgressFragment as the fragment to show.
 */
package com.cyvarel.ngbt.android.app.goals.progress

import android.content.Context
import android.content.Intent
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class GoalsProgressActivity : BaseActivity() {

    override fun getToolbarTitleRes(): Int = R.string.lifetime_goal_progress_title

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return IntentUtil.getIntent(
                context = context,
                activityClass = GoalsProgressActivity::class.java,
                fragmentClass = GoalsProgressFragment::class.java
            )
        }
    }
}
