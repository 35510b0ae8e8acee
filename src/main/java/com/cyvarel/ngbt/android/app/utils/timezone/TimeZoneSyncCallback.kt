package com.cyvarel.ngbt.android.app.utils.timezone

import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity

/**
 * Told how a time-zone sync with the backend ended.
 */
interface TimeZoneSyncCallback {
    /** The device's time zone was sent to the backend. */
    fun onTimeZoneChanged()

    /** The backend already had the device's time zone. */
    fun onTimeZoneNotChanged()

    /** The sync failed, or no time zone of the backend fits the device. */
    fun onError()

    /** The backend refused the session. */
    fun onAuthorizeError(error4xxEntity: Error4xxEntity)
}
