/*
 * Detects whether the device's time zone differs from the one saved in the patient's server
 * settings and, if it does, sends the new zone key to the server. The no-settings overload fetches
 * the settings first and then hands them to the settings overload. That overload picks the
 * matching server zone, first by local key and offset, then by offset alone, and decides whether
 * to update. Results reach the optional TimeZoneSyncCallback as changed, not changed or error;
 * failed requests go through TimeZoneSynchronizationResponseCallback.
 */
package com.cyvarel.ngbt.android.app.utils.timezone

import android.content.Context
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.network.entity.TimeZoneEntity
import com.cyvarel.ngbt.android.app.network.entity.TokenEntity
import com.cyvarel.ngbt.android.app.network.entity.UpdateTimeZoneBody
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository
import com.cyvarel.ngbt.android.app.utils.date.DateUtils
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TimeZoneSynchronizator @Inject constructor(
    private val context: Context,
    private val requestExecutor: RequestExecutor,
    private val accountRepository: AccountRepository,
    private val apiService: ApiService
) {

    companion object {
        private const val TAG = "TimeZoneSync"
    }

    /**
     * With the default null callback, the outcome is only logged.
     */
    fun checkCurrentTimeZoneChanged(syncFinishCallback: TimeZoneSyncCallback? = null) {
        LogUtils.d(TAG, "checkCurrentTimeZoneChanged()")

        getPatientSettings(syncFinishCallback) { patientSettings ->
            checkCurrentTimeZoneChanged(patientSettings, syncFinishCallback)
        }
    }

    fun checkCurrentTimeZoneChanged(patientSettings: PatientSettings, syncFinishCallback: TimeZoneSyncCallback? = null) {
        val oldTimeZone = patientSettings.settings?.timeZone

        val currentTz = getCurrentTimeZone(patientSettings)

        LogUtils.d(TAG, "checkCurrentTimeZoneChanged() oldTimeZone=\"${oldTimeZone?.key}\" ${oldTimeZone?.value}")
        LogUtils.d(TAG, "checkCurrentTimeZoneChanged() currentTimeZone=\"${currentTz?.key}\" ${currentTz?.value}")

        // For example, if the stored key is blank, any resolved zone triggers an update; stored
        // "abc" versus current "ABC" counts as unchanged because the comparison ignores case.
        if (currentTz != null && isTimezoneChanged(oldTimeZone?.key, currentTz.key)) {
            // Non-null here: an unresolved current zone falls through to the onError branch,
            // even when the stored key is blank.
            currentTz!!
            updateTimeZone(currentTz, syncFinishCallback)
        } else if (currentTz == null) {
            // The current zone could not be matched in the server's list, or the list is null, so
            // no update request is made.
            syncFinishCallback?.onError()
        } else {
            syncFinishCallback?.onTimeZoneNotChanged()
        }
    }

    fun getCurrentTimeZone(patientSettings: PatientSettings): TimeZoneEntity? {
        val tzByKey = findExistingTimeZoneByKey(patientSettings)
        // A zone whose key matches but whose offset differs is skipped by the key lookup. The
        // offset lookup then returns the first listed zone with the current offset, so list order
        // decides between zones that share an offset.
        val tzByOffset = tzByKey ?: findExistingTimeZoneByOffset(patientSettings)
        return tzByOffset
    }

    /**
     * Request failures go to the base class handlers; the lambda runs only on success.
     */
    private fun getPatientSettings(syncFinishCallback: TimeZoneSyncCallback?, callback: (PatientSettings) -> Unit) {
        requestExecutor.execute(
            apiService.getPatientSettings(),
            object : TimeZoneSynchronizationResponseCallback<PatientSettings>(syncFinishCallback) {
                override fun onSuccess(response: PatientSettings) {
                    callback.invoke(response)
                }
            }
        )
    }

    private fun updateTimeZone(timeZone: TimeZoneEntity, syncFinishCallback: TimeZoneSyncCallback? = null) {
        LogUtils.d(TAG, "updateTimeZone()")
        // Only the zone key is sent to the server.
        val updateTimeZoneBody = UpdateTimeZoneBody(timeZone.key)

        requestExecutor.execute(
            apiService.updateTimeZone(updateTimeZoneBody),
            object : TimeZoneSynchronizationResponseCallback<TokenEntity>(syncFinishCallback) {
                override fun onSuccess(response: TokenEntity) {
                    LogUtils.d(TAG, "updateTimeZone(): onSuccess()")
                    // The saved API token is replaced only when the response token is non-null and
                    // non-blank. Otherwise the existing token is kept.
                    response.token?.let { newToken ->
                        if (newToken.isNotBlank()) {
                            accountRepository.setApiToken(response.authToken)
                        }
                    }
                    // This is reported whether or not a new token was stored.
                    syncFinishCallback?.onTimeZoneChanged()
                }
            }
        )
    }

    private fun isTimezoneChanged(oldTimeZoneKey: String?, currentTimeZoneKey: String?): Boolean {
        // For example, (null, "A") gives true, ("A", "a") gives false and ("A", "B") gives true.
        return oldTimeZoneKey.isNullOrBlank() || (currentTimeZoneKey != null && !oldTimeZoneKey.equals(currentTimeZoneKey, true))
    }

    private fun findExistingTimeZoneByKey(patientSettings: PatientSettings): TimeZoneEntity? {
        val currentOffset = DateUtils.getCurrentMinutesOffset()

        return patientSettings.let {
            val currentTZKey = DateUtils.getLocalWindowsTimeZone()
            it.timeZoneList?.find { tz ->
                tz.key == currentTZKey && DateUtils.getMinutesOffset(tz) == currentOffset
            }
        }
    }

    /**
     * This returns null when the list is null or no entry has the current offset.
     */
    private fun findExistingTimeZoneByOffset(patientSettings: PatientSettings): TimeZoneEntity? {
        val currentOffset = DateUtils.getCurrentMinutesOffset()

        return patientSettings.let {
            it.timeZoneList?.find { tz ->
                DateUtils.getMinutesOffset(tz) == currentOffset
            }
        }
    }
}
