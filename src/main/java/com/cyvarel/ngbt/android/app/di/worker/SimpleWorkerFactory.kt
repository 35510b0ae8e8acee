/*
 * Creates WorkManager workers from an injected map of per-class child factories, and falls back to
 * plain reflection when no entry matches. createWorker resolves the class name, picks a factory
 * provider, and asks a fresh child factory from that provider for the worker.
 */
package com.cyvarel.ngbt.android.app.di.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.cyvarel.ngbt.android.app.utils.LogUtils
import javax.inject.Inject
import javax.inject.Provider

class SimpleWorkerFactory @Inject constructor(
    private val workerFactories: MutableMap<Class<out ListenableWorker>, Provider<ChildWorkerFactory>>
) : WorkerFactory() {
    companion object {
        private const val TAG = "SimpleWorkerFactory"
    }
    override fun createWorker(
        context: Context,
        workerClassName: String,
        workerParams: WorkerParameters
    ): ListenableWorker {
        val workerClass = Class.forName(workerClassName)
        val foundEntry =
            workerFactories.entries.find { workerClass.isAssignableFrom(it.key) }
        val factoryProvider = foundEntry?.value
        return if (factoryProvider == null) {
            LogUtils.e(TAG,"Could not find worker: $workerClassName")
            // Fallback -> You should at least initialise workers without extra dependencies
            val constructor =
                Class.forName(workerClassName).asSubclass(ListenableWorker::class.java)
                    .getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
            constructor.newInstance(context, workerParams)
        } else {
            factoryProvider.get().createWorker(context, workerParams)
        }
    }
}
