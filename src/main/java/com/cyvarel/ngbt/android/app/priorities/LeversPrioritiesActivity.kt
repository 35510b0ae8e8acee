/*
 * Hosts the levers priorities screen: the activity only supplies its toolbar title, and its static
 * getIntent builds the launch intent by passing this activity class, the LeversPrioritiesFragment
 * class and an empty Bundle to IntentUtil.
 */
package com.cyvarel.ngbt.android.app.priorities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

/*****
 * Activity class for LeversPriorities Screen.
 */

class LeversPrioritiesActivity : BaseActivity() {

    override fun getToolbarTitleRes(): Int = R.string.fertilligence_priorities

    companion object {
        /**
         * JvmStatic lets Java callers write LeversPrioritiesActivity.getIntent(context) without
         * going through Companion.
         */
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return IntentUtil.getIntent(
                context,
                LeversPrioritiesActivity::class.java,
                LeversPrioritiesFragment::class.java,
                Bundle.EMPTY
            )
        }
    }
}
