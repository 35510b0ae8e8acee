/*
 * Builds the launch intent for the BMI tracker screen, which hosts BmiTrackerFragment under the
 * BMI tracker toolbar title.
 */
package com.cyvarel.ngbt.android.app.weight.bmi

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class BmiTrackerActivity : BaseActivity() {

    override fun getToolbarTitleRes() = R.string.bmi_tracker_title

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {

            // The fragment needs no arguments, so an empty bundle is passed.
            val argument = Bundle.EMPTY

            return IntentUtil.getIntent(context, BmiTrackerActivity::class.java, BmiTrackerFragment::class.java, argument)
        }
    }
}
