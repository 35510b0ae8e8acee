/*
 * Hosts SettingsFragment as the devices-and-settings screen, and keeps the shared
 * SettingsPreference flag isInSettings true from creation until destruction. Both the launch
 * intent and any later intents go through DeviceSettingsActivityIntentHandler. Callers build the
 * launch intent with the companion getIntent methods.
 */
package com.cyvarel.ngbt.android.app.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.base.device.DeviceSettingsActivityIntentHandler
import com.cyvarel.ngbt.android.app.preference.SettingsPreference
import com.cyvarel.ngbt.android.app.utils.IntentUtil
import javax.inject.Inject

class SettingsActivity : BaseActivity() {
    @Inject
    lateinit var settings: SettingsPreference
    private var deviceSettingsIntentHandler: DeviceSettingsActivityIntentHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is raised right after super.onCreate, and onDestroy clears it again, so it
        // stays up for the whole life of the screen.
        settings.isInSettings = true
        deviceSettingsIntentHandler = DeviceSettingsActivityIntentHandler(this)
        // Sends the launch intent down the same path as later intents. The handler has to be
        // created first, or the null-safe call in onNewIntent would skip it.
        onNewIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        settings.isInSettings = false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        deviceSettingsIntentHandler?.handleIntent(intent)
    }

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun getToolbarTitleRes(): Int = R.string.devices_and_settings_title

    override fun shouldCallOnActivityResultInChildFragments(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            // IntentUtil receives both the activity class and the fragment class that should be
            // shown inside it.
            return IntentUtil.getIntent(context, SettingsActivity::class.java, SettingsFragment::class.java)
        }

        /**
         * Builds the same intent as the plain overload and adds one boolean extra under a fixed
         * key.
         */
        @JvmStatic
        fun getIntent(context: Context, isFitbitSuccessfullyLinked: Boolean): Intent {
            return getIntent(context)
                    .putExtra("IS_FITBIT_SUCCESSFULLY_LINKED", isFitbitSuccessfullyLinked)
        }
    }
}
