/*
 * WorkManager worker that runs one pedometer data sync and turns its callback outcome into a work
 * Result. createWork wraps the callback-based syncPedometerData call in a Single that emits when
 * one of the three callbacks fires. A successful sync also refreshes the pedometer service
 * notification, while errors and unauthorised responses both map to failure. The nested Factory
 * lets dependency injection supply the PedometerDataManager, which the worker takes as a
 * constructor argument alongside the usual context and parameters.
 */
package com.cyvarel.ngbt.android.app.pedometer.worker

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.cyvarel.ngbt.android.app.di.worker.ChildWorkerFactory
import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity
import com.cyvarel.ngbt.android.app.pedometer.PedometerDataManager
import com.cyvarel.ngbt.android.app.pedometer.PedometerDataSyncCallback
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.PedometerUtils

import io.reactivex.Single

import javax.inject.Inject

/**
 * [PedometerSyncWorker] Worker for sync pedometer data
 */
class PedometerSyncWorker(
    private val pedometerDataManager: PedometerDataManager,
    context: Context,
    workerParams: WorkerParameters
) : RxWorker(context, workerParams) {

    override fun createWork(): Single<Result> {
        LogUtils.d(TAG, "createWork()")
        // The sync starts only when RxWorker subscribes to this Single, which RxWorker does on a
        // background scheduler.
        return Single.create { emitter ->
            pedometerDataManager.syncPedometerData(object : PedometerDataSyncCallback {

                override fun onSuccess() {
                    LogUtils.d(TAG, "syncPedometerData(): onSuccess()")
                    // pedometer data synchronized
                    PedometerUtils.updatePedometerServiceNotification(applicationContext)
                    emitter.onSuccess(Result.success())
                }

                override fun onError(throwable: Throwable) {
                    LogUtils.d(TAG, "syncPedometerData(): onError()", throwable)
                    // Failures are emitted through onSuccess so the Single never errors; the
                    // Result value alone carries the outcome, and failure means WorkManager will
                    // not retry this run.
                    emitter.onSuccess(Result.failure())
                }

                override fun onUnauthorised(error4xxEntity: Error4xxEntity) {
                    LogUtils.d(TAG, "onUnauthorised()")
                    emitter.onSuccess(Result.failure())
                }
            })
        }
    }

    class Factory @Inject constructor(
        private val pedometerDataManager: PedometerDataManager
    ) : ChildWorkerFactory {
        /**
         * Builds a new worker for each request, sharing the injected manager.
         */
        override fun createWorker(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return PedometerSyncWorker(pedometerDataManager, context, workerParams)
        }
    }

    companion object {
        const val TAG: String = "PedometerSyncWorker"
    }
}
