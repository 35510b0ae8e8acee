/*
 * Runs one time-zone check as WorkManager work and maps the way it ends to a work result.
 * createWork wraps the synchronizator's callback in a Single, so the work stays running until one
 * of the four callbacks emits. The nested Factory lets the app's worker factory build this worker
 * with an injected synchronizator alongside the context and parameters.
 */
package com.cyvarel.ngbt.android.app.utils.timezone.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.cyvarel.ngbt.android.app.di.worker.ChildWorkerFactory
import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.timezone.TimeZoneSyncCallback
import com.cyvarel.ngbt.android.app.utils.timezone.TimeZoneSynchronizator
import io.reactivex.Single
import javax.inject.Inject

/**
 * Syncs the device's time zone with the backend in the background
 * (`WorkManagerUtil.scheduleSingleTimeZoneSyncWork`); a failed request is retried by WorkManager,
 * a refused session is not.
 */
class TimeZoneSyncWorker(
    private val timeZoneSynchronizator: TimeZoneSynchronizator,
    context: Context,
    workerParams: WorkerParameters
) : RxWorker(context, workerParams) {

    /**
     * Only the first callback's result counts, because the emitter ignores any later onSuccess.
     */
    override fun createWork(): Single<Result> = Single.create { emitter ->
        timeZoneSynchronizator.checkCurrentTimeZoneChanged(object : TimeZoneSyncCallback {
            // A changed zone and an unchanged one both end the work as a success.
            override fun onTimeZoneChanged() = emitter.onSuccess(Result.success())

            override fun onTimeZoneNotChanged() = emitter.onSuccess(Result.success())

            // Retry asks WorkManager to run the work again later, under its back-off policy.
            override fun onError() = emitter.onSuccess(Result.retry())

            override fun onAuthorizeError(error4xxEntity: Error4xxEntity) {
                LogUtils.d(TAG, "onAuthorizeError()")
                emitter.onSuccess(Result.failure())
            }
        })
    }

    class Factory @Inject constructor(
        private val timeZoneSynchronizator: TimeZoneSynchronizator
    ) : ChildWorkerFactory {
        override fun createWorker(context: Context, workerParams: WorkerParameters): ListenableWorker =
            TimeZoneSyncWorker(timeZoneSynchronizator, context, workerParams)
    }

    companion object {
        const val TAG: String = "TimeZoneSyncWorker"
    }
}
