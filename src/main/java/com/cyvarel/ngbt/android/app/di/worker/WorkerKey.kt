/*
 * Dagger map key that files a child worker factory binding under its ListenableWorker class, which
 * is the key type of SimpleWorkerFactory's map.
 */
package com.cyvarel.ngbt.android.app.di.worker

import androidx.work.ListenableWorker
import dagger.MapKey
import kotlin.reflect.KClass

@MapKey
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class WorkerKey(val value: KClass<out ListenableWorker>)
