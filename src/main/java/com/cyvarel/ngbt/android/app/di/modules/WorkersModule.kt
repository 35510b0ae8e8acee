/*
 * Declares, through @Binds methods with no bodies, that each worker's Factory type serves as a
 * ChildWorkerFactory entry keyed by its worker class.
 */
package com.cyvarel.ngbt.android.app.di.modules

import com.cyvarel.ngbt.android.app.di.worker.ChildWorkerFactory
import com.cyvarel.ngbt.android.app.di.worker.WorkerKey
import com.cyvarel.ngbt.android.app.pedometer.worker.PedometerSyncWorker
import com.cyvarel.ngbt.android.app.utils.timezone.worker.TimeZoneSyncWorker

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Fills the map that SimpleWorkerFactory reads: each worker class with the factory that builds it.
 */
@Module
abstract class WorkersModule {
    @Binds
    @IntoMap
    @WorkerKey(PedometerSyncWorker::class)
    abstract fun bindPedometerSyncWorker(factory: PedometerSyncWorker.Factory): ChildWorkerFactory

    @Binds
    @IntoMap
    @WorkerKey(TimeZoneSyncWorker::class)
    abstract fun bindTimeZoneSyncWorker(factory: TimeZoneSyncWorker.Factory): ChildWorkerFactory
}
