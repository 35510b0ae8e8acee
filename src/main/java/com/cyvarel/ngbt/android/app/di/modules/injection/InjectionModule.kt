package com.cyvarel.ngbt.android.app.di.modules.injection

import dagger.Module
import dagger.android.support.AndroidSupportInjectionModule

/**
 * Joins Dagger's Android injection with the fragments, services and receivers it injects.
 */
@Module(includes = [AndroidSupportInjectionModule::class, FragmentsModule::class, ServicesModule::class])
abstract class InjectionModule
