/*
 * Hosts the device-settings screen shown after linking during registration. The companion builds
 * launch intents that name UserDeviceFragment and flag the registration step. onCreate and
 * onNewIntent pass each incoming intent to a DeviceSettingsActivityIntentHandler. Going back
 * routes the user on to the onboarding tour or the overview.
 */
package com.cyvarel.ngbt.android.app.registration.device

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.base.device.DeviceSettingsActivityIntentHandler
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.utils.IntentUtil
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils

import javax.inject.Inject

class UserDeviceActivity : BaseActivity() {

    companion object {
        /**
         * Bundle key that marks the hosted screen as part of registration step one; getIntent
         * always sets it to true.
         */
        private const val IS_REGISTRATION_STEP_ONE = "is_registration_step_one"

        @JvmStatic
        fun getIntent(context: Context): Intent = IntentUtil.getIntent(
                context, UserDeviceActivity::class.java,
                UserDeviceFragment::class.java,
                bundleOf(IS_REGISTRATION_STEP_ONE to true))

        /**
         * Builds on the first getIntent, so the Fitbit flag travels next to the step-one bundle,
         * not in place of it.
         */
        @JvmStatic
        fun getIntent(context: Context, isFitbitSuccessfullyLinked: Boolean): Intent
                = getIntent(context)
                .putExtra("IS_FITBIT_SUCCESSFULLY_LINKED", isFitbitSuccessfullyLinked)
    }

    /**
     * Answers true to the BaseActivity query about also forwarding activity results to child
     * fragments.
     */
    override fun shouldCallOnActivityResultInChildFragments(): Boolean = true

    @Inject
    lateinit var navigator: Navigator

    /**
     * Null until onCreate builds it; the safe calls below skip intent handling while it is null.
     */
    private var deviceSettingsIntentHandler: DeviceSettingsActivityIntentHandler? = null

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceSettingsIntentHandler = DeviceSettingsActivityIntentHandler(this)
        deviceSettingsIntentHandler?.handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        deviceSettingsIntentHandler?.handleIntent(intent)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The default back handling runs first, and then the white-label setting picks the
        // onboarding tour or the overview.
        if (WhiteLabelUtils.hasOnboardingTour()) {
            navigator.navigateToOnboardingTour(this)
        } else {
            navigator.navigateToOverview(this)
        }
    }

    override fun getOptionsMenuRes(): Int = 0
    override fun getToolbarTitleRes(): Int = R.string.user_device_title
}
