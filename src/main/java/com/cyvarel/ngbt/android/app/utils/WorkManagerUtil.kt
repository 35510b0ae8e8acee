/*
 * Schedules background sync jobs through WorkManager: an hourly pedometer sync and a one-time
 * time-zone sync. Both jobs need a connected network and a battery that is not low. Each job is
 * enqueued as unique work under a fixed name, and cancelPedometerSyncWork must use that same name
 * to stop the pedometer job.
 */
package com.cyvarel.ngbt.android.app.utils

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.cyvarel.ngbt.android.app.pedometer.worker.PedometerSyncWorker
import com.cyvarel.ngbt.android.app.utils.timezone.worker.TimeZoneSyncWorker

import java.util.UUID
import java.util.concurrent.TimeUnit

object WorkManagerUtil {

    private const val PEDOMETER_SYNC_REPEAT_TIME_HOURS = 1L

    @JvmStatic
    fun schedulePeriodicPedometerSyncWork(context: Context): UUID {
        // A one-hour interval, above WorkManager's 15-minute minimum for periodic work.
        val request = PeriodicWorkRequest.Builder(PedometerSyncWorker::class.java,
            PEDOMETER_SYNC_REPEAT_TIME_HOURS, TimeUnit.HOURS)
            .setConstraints(getDefaultConstraints())
            .build()

        // KEEP leaves any existing work with this name in place and discards the new request, so
        // repeated calls do not stack syncs; in that case the returned id belongs to the discarded
        // request.
        getWorkManager(context)?.enqueueUniquePeriodicWork("PedometerSyncWorker",
            ExistingPeriodicWorkPolicy.KEEP, request)

        return request.id
    }

    @JvmStatic
    fun scheduleSingleTimeZoneSyncWork(context: Context): UUID {
        val request = OneTimeWorkRequest.Builder(TimeZoneSyncWorker::class.java)
            .setConstraints(getDefaultConstraints())
            .build()

        // While an earlier time-zone sync under this name is still pending or running, KEEP drops
        // this request.
        getWorkManager(context)?.enqueueUniqueWork("TimeZoneSyncWorker",
            ExistingWorkPolicy.KEEP, request)

        return request.id
    }

    @JvmStatic
    fun cancelPedometerSyncWork(context: Context) {
        getWorkManager(context)?.cancelUniqueWork("PedometerSyncWorker")
    }

    @JvmStatic
    private fun getWorkManager(context: Context): WorkManager? {
        return WorkManager.getInstance(context)
    }

    @JvmStatic
    private fun getDefaultConstraints(): Constraints {
        // Shared by both jobs; work whose constraints are not met waits until they are, rather
        // than failing.
        return Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresBatteryNotLow(true)
            .build()
    }

}
