/*
 * Hosts the today activity screen. The activity sets its toolbar title, and the static getIntent
 * builds a launch intent naming this activity and TodayFitbitFragment as its content.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.today

import android.content.Context
import android.content.Intent

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.getIntent

class TodayFitbitActivity : BaseActivity() {

    override fun getToolbarTitleRes() = R.string.fitbit_today_activity

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = getIntent(context, TodayFitbitActivity::class.java, TodayFitbitFragment::class.java)
    }
}
