/*
 * Opens the Fitbit menu screen. The activity supplies only its toolbar title, and getIntent hands
 * this activity class and FitbitMenuFragment to IntentUtil to build the launch intent.
 */
package com.cyvarel.ngbt.android.app.activity.menu.fitbit

import android.content.Context
import android.content.Intent

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class FitbitMenuActivity : BaseActivity() {

    override fun getToolbarTitleRes() = R.string.my_fitbit_title

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return IntentUtil.getIntent(context, FitbitMenuActivity::class.java, FitbitMenuFragment::class.java)
        }
    }

}
