/*
 * Screen that hosts ActivityTrackerFragment. It is started through the intent that IntentUtil
 * builds with that fragment class, and its toolbar is titled with the activity_tracker string.
 */
package com.cyvarel.ngbt.android.app.activity.tracker

import android.content.Context
import android.content.Intent

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class TrackerActivity : BaseActivity() {

  companion object {

    @JvmStatic
    fun getIntent(context: Context) = IntentUtil.getIntent(context, TrackerActivity::class.java,
        ActivityTrackerFragment::class.java)
  }

  override fun getToolbarTitleRes() = R.string.activity_tracker
}
