/*
 * Hosts the login screen, whose companion builders create intents that open LoginFragment with a
 * bundle holding either a rooted-device flag or the 4xx error that ended the session. While it
 * exists, the activity keeps a sticky LoginShownEvent on the default EventBus: onCreate posts it
 * and onDestroy removes it. Every onStart also clears the easy-force-update flag and then runs the
 * force-update check.
 */
package com.cyvarel.ngbt.android.app.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.events.LoginShownEvent
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.force.update.ForceUpdateManager
import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity
import com.cyvarel.ngbt.android.app.preference.SettingsPreference
import com.cyvarel.ngbt.android.app.utils.IntentUtil
import de.greenrobot.event.EventBus
import javax.inject.Inject

class LoginActivity : BaseActivity() {
    companion object {
        const val IS_DEVICE_ROOTED = "IS_DEVICE_ROOTED"
        const val UNAUTHORISED_ERROR_KEY = "UNAUTHORISED_ERROR_KEY"

        /**
         * isRooted defaults to false and is stored under IS_DEVICE_ROOTED.
         */
        @JvmStatic
        fun getIntent(context: Context, isRooted: Boolean = false): Intent =
            IntentUtil.getIntent(context, LoginActivity::class.java, LoginFragment::class.java, isRooted.toBundle(IS_DEVICE_ROOTED))

        /**
         * The error may be null. It is stored under UNAUTHORISED_ERROR_KEY, and no rooted flag is
         * added.
         */
        @JvmStatic
        fun getTokenExpiredIntent(context: Context, error4xxEntity: Error4xxEntity?): Intent =
            IntentUtil.getIntent(
                context, LoginActivity::class.java, LoginFragment::class.java, bundleOf(
                    UNAUTHORISED_ERROR_KEY to error4xxEntity
                )
            )

    }
    @Inject
    lateinit var forceUpdateManager : ForceUpdateManager

    @Inject
    lateinit var settings: SettingsPreference

    override fun injectDependencies() = VhpApplication.appComponents.inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the event is sticky, subscribers that register later still receive it.
        EventBus.getDefault().postSticky(LoginShownEvent())
    }

    override fun onStart() {
        super.onStart()
        // The flag is reset on each start, before checkForceUpdate runs.
        settings.setEasyForceUpdateShown(false)
        forceUpdateManager.checkForceUpdate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This removes the sticky event posted in onCreate.
        EventBus.getDefault().removeStickyEvent(LoginShownEvent::class.java)
    }

    override fun getLayoutRes() = R.layout.activity_base
    override fun isWindowSecureEnabled() = true
}
