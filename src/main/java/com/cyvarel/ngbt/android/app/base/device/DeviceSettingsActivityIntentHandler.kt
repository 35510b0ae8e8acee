/*
 * Reads the link-result extra from an incoming intent and forwards it to every fragment of the
 * activity that implements `DeviceSettingsView`.
 */
package com.cyvarel.ngbt.android.app.base.device

import android.content.Intent
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.extensions.weak

class DeviceSettingsActivityIntentHandler(activity: BaseActivity) {

    /**
     * Held through `weak`, so once the activity is gone this reads null and the handler does
     * nothing.
     */
    private val activity: BaseActivity? by weak(activity)

    fun handleIntent(intent: Intent?) {
        // An intent without the key dispatches nothing, rather than reporting the `false` default
        // as a failed link.
        if (intent != null && intent.hasExtra("IS_FITBIT_SUCCESSFULLY_LINKED")) {
            handleFitbitLinkedStatus(intent.getBooleanExtra("IS_FITBIT_SUCCESSFULLY_LINKED", false))
        }
    }

    private fun handleFitbitLinkedStatus(isSuccess: Boolean) {
        activity?.supportFragmentManager?.let {
            for (fragment in it.fragments) {
                if (fragment is DeviceSettingsView) {
                    (fragment as DeviceSettingsView).linkFitbitResult(isSuccess)
                }
            }
        }
    }
}
