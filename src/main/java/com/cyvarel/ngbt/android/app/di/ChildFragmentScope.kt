/*
 * Runtime-retained Dagger scope usable on types, classes and functions; bindings marked with it
 * are cached once per scoped component instance.
 */
package com.cyvarel.ngbt.android.app.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Scope
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.TYPE, AnnotationTarget.CLASS, AnnotationTarget.FUNCTION
)
annotation class ChildFragmentScope {}
