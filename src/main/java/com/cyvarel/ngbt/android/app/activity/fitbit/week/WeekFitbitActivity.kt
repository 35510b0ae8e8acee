/*
 * Opens the weekly Fitbit activity screen. The activity supplies only its toolbar title, and
 * getIntent hands this activity class and WeekFitbitFragment to IntentUtil to build the launch
 * intent.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.week

import android.content.Context
import android.content.Intent

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class WeekFitbitActivity : BaseActivity() {

    override fun getToolbarTitleRes() = R.string.fitbit_week_activity

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return IntentUtil.getIntent(context, WeekFitbitActivity::class.java, WeekFitbitFragment::class.java)
        }
    }

}
