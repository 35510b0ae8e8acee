/*
 * Hosts the messages tab in the shared base activity under the messages title. Back navigation
 * goes through popFragmentsStackOrFinish.
 */
package com.cyvarel.ngbt.android.app.messenger

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.extensions.popFragmentsStackOrFinish
import com.cyvarel.ngbt.android.app.messenger.tab.MessagesTabFragment
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class MessengerActivity : BaseActivity() {
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // On API 27 (Android 8.1) only, every configuration change resets the requested orientation to
    // portrait; other versions leave it untouched.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
  }

  override fun getToolbarTitleRes() = R.string.messages_toolbar_title

  override fun shouldCallOnActivityResultInChildFragments() = true

  override fun onBackOptionItemSelected() {
    popFragmentsStackOrFinish()
  }

  companion object {
    /**
     * Builds the launch intent with MessagesTabFragment as content and an empty argument bundle.
     */
    @JvmStatic
    fun getIntent(context: Context): Intent = IntentUtil.getIntent(context,
        MessengerActivity::class.java,
        MessagesTabFragment::class.java, Bundle.EMPTY)
  }
}
