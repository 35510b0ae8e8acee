/*
 * Broadcast receiver that restarts the pedometer foreground service once the device finishes
 * booting. Dagger injects both preferences during super.onReceive, after which a boot intent is
 * checked against the configured steps source and then against the preference saying whether the
 * service was canceled. The service starts only when both checks pass; any other intent action is
 * only logged.
 */
package com.cyvarel.ngbt.android.app.pedometer.receiver

import android.content.Context
import android.content.Intent

import com.cyvarel.ngbt.android.app.preference.PatientSettingsPreference
import com.cyvarel.ngbt.android.app.preference.PedometerPreference
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.PedometerUtils

import dagger.android.DaggerBroadcastReceiver

import javax.inject.Inject

/** [RestartPedometerServiceReceiver] receiver to auto start pedometer on boot device
 */
class RestartPedometerServiceReceiver : DaggerBroadcastReceiver() {

    @Inject
    lateinit var pedometerPreference: PedometerPreference

    @Inject
    lateinit var patientSettingsPreference: PatientSettingsPreference

    override fun onReceive(context: Context, intent: Intent) {
        // Injection happens in this call, so the lateinit preferences must not be read before it.
        super.onReceive(context, intent)
        LogUtils.d(TAG, "onReceive(): intent=$intent")

        if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
            // Only restart the pedometer service when the mobile pedometer can be handled
            val stepsSourceType = patientSettingsPreference.getStepsSourceType()
            if (PedometerUtils.canHandleMobilePedometer(context, stepsSourceType)) {
                // A service marked as canceled stays stopped across reboots.
                if (!pedometerPreference.isPedometerServiceCanceled()) {
                    PedometerUtils.startPedometerServiceForeground(context)
                }
            }
        }
    }

    companion object {
        private const val TAG = "RestartPedometerReceiver"
    }

}
