/*
 * Opens the wellness tracker menu screen: getIntent passes this activity and
 * WellnessTrackerMenuFragment to IntentUtil, and the toolbar title comes from a string resource.
 */
package com.cyvarel.ngbt.android.app.wellness.tracker

import android.content.Context
import android.content.Intent

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class WellnessTrackerMenuActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = IntentUtil.getIntent(
                context, WellnessTrackerMenuActivity::class.java, WellnessTrackerMenuFragment::class.java)
    }

    override fun getToolbarTitleRes() = R.string.wellness_tracker

    /**
     * Set to true because the menu fragment's onActivityResult handles the Myzone login result.
     */
    override fun shouldCallOnActivityResultInChildFragments() = true
}
