package com.cyvarel.ngbt.android.app.pedometer

import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity

/**
 * The outcome of a pedometer data sync with the server.
 */
interface PedometerDataSyncCallback {

    fun onSuccess()

    fun onError(throwable: Throwable)

    fun onUnauthorised(error4xxEntity: Error4xxEntity)
}
