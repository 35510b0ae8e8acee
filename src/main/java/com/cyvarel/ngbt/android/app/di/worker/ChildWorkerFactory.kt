package com.cyvarel.ngbt.android.app.di.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Builds one kind of worker with its injected dependencies; SimpleWorkerFactory picks it by the
 * worker class it is bound to.
 */
interface ChildWorkerFactory {
    fun createWorker(context: Context, workerParams: WorkerParameters): ListenableWorker
}
