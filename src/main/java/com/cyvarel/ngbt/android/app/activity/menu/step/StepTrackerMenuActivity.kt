/*
 * Supplies the step tracker menu screen, with its toolbar title, and builds the intent that opens
 * it.
 */
package com.cyvarel.ngbt.android.app.activity.menu.step

import android.content.Context
import android.content.Intent
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class StepTrackerMenuActivity: BaseActivity() {

    override fun getToolbarTitleRes(): Int = R.string.step_tracker

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            // The intent names both this activity and StepTrackerMenuFragment, so the activity
            // shows that fragment as its content.
            return IntentUtil.getIntent(
                context,
                StepTrackerMenuActivity::class.java,
                StepTrackerMenuFragment::class.java
            )
        }
    }
}
