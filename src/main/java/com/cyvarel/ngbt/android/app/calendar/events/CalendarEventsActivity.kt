/*
 * Calendar activity that sets its toolbar title from a string resource; getIntent builds its
 * launch intent through IntentUtil, passing both this activity's class and the
 * CalendarEventsFragment class.
 */
package com.cyvarel.ngbt.android.app.calendar.events

import android.content.Context
import android.content.Intent

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class CalendarEventsActivity : BaseActivity() {
    override fun getToolbarTitleRes(): Int = R.string.calendar_toolbar_title

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return IntentUtil.getIntent(
                context,
                CalendarEventsActivity::class.java,
                CalendarEventsFragment::class.java
            )
        }
    }
}
