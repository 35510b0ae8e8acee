/*
 * Keeps the pedometer's running state as plain values in the PEDOMETER_PREFERENCES file: the
 * current hour, the step count, the user id and a service-canceled flag. When a value is unset it
 * reads back as 0, false or an empty string.
 */
package com.cyvarel.ngbt.android.app.preference

import android.content.Context
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PedometerPreference @Inject constructor(context: Context, jsonMapper: JsonMapper): BasePreference(context, jsonMapper) {

    fun saveCurrentPedometerHour(currentHour: Long) {
        // Read back as 0 when never saved, so a stored hour of 0 cannot be told apart from no
        // hour.
        saveLong("PEDOMETER_PREFERENCES", "PEDOMETER_CURRENT_HOUR", currentHour)
    }

    fun saveCurrentPedometerSteps(steps: Int) {
        saveInt("PEDOMETER_PREFERENCES", "PEDOMETER_CURRENT_STEPS", steps)
    }

    fun saveCurrentPedometerUserId(userId: String?) {
        // Passing null removes the key, after which currentPedometerUserId reads as String.EMPTY.
        saveString("PEDOMETER_PREFERENCES", "PEDOMETER_CURRENT_USER_ID", userId)
    }

    fun setPedometerServiceCanceled(isCanceled: Boolean) {
        saveBoolean("PEDOMETER_PREFERENCES", "PEDOMETER_SERVICE_CANCELED", isCanceled)
    }

    val currentPedometerHour: Long
        get() = getLong("PEDOMETER_PREFERENCES", "PEDOMETER_CURRENT_HOUR", 0)

    val currentPedometerSteps: Int
        get() = getInt("PEDOMETER_PREFERENCES", "PEDOMETER_CURRENT_STEPS", 0)

    /** An unset user id comes back as String.EMPTY rather than null, so callers compare against it. */
    val currentPedometerUserId: String
        get() = getString("PEDOMETER_PREFERENCES", "PEDOMETER_CURRENT_USER_ID", null) ?: String.EMPTY

    fun isPedometerServiceCanceled(): Boolean {
        return getBoolean("PEDOMETER_PREFERENCES", "PEDOMETER_SERVICE_CANCELED", false)
    }
}
