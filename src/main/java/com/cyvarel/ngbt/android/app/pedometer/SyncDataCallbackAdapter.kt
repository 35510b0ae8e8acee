package com.cyvarel.ngbt.android.app.pedometer

import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity
import com.cyvarel.ngbt.android.app.utils.LogUtils

/**
 * [SyncDataCallbackAdapter] Adapter PedometerDataSyncCallback adding specific callback process
 * This class wrap another callback.
 */
open class SyncDataCallbackAdapter(
    private val queueExecutor: QueueExecutor?,
    /** Reference to next callback  */
    val callback: PedometerDataSyncCallback?
) :
    PedometerDataSyncCallback {

    /**
     * Handle success and forward to referenced [PedometerDataSyncCallback]
     */
    override fun onSuccess() {
        // The wrapped callback runs before the queue advances, so it sees this sync's result
        // before the next queued sync can start.
        callback?.onSuccess()
        onSyncFinish()
    }

    /**
     * Handle error and forward to referenced [PedometerDataSyncCallback]
     */
    override fun onError(throwable: Throwable) {
        callback?.onError(throwable)
        onSyncFinish()
    }

    /**
     * Handle unauthorized response and forward to referenced [PedometerDataSyncCallback]
     */
    override fun onUnauthorised(error4xxEntity: Error4xxEntity) {
        callback?.onUnauthorised(error4xxEntity)
        onSyncFinish()
    }

    /**
     * Sync finish so call a counterpart for [QueueExecutor] for next execution
     */
    private fun onSyncFinish() {
        LogUtils.d(TAG, "onSyncFinish()")
        // With a null executor nothing advances; every outcome path must end here or the queue
        // stalls.
        queueExecutor?.executeNext()
    }

    companion object {
        private const val TAG: String = "SyncDataCallbackAdapter"
    }

}
