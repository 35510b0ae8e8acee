/*
 * Runtime-retained Dagger scope: bindings marked with it get one instance per component that
 * declares it.
 */
package com.cyvarel.ngbt.android.app.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
