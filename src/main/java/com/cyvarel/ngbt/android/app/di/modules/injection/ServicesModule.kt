/*
 * Lists the system-created objects that take part in Dagger's Android injection: four services and
 * one broadcast receiver. Each @ContributesAndroidInjector method declares a subcomponent for its
 * return type and keys its factory by that class. Each object still has to request injection
 * itself, because the system, not Dagger, constructs it.
 */
package com.cyvarel.ngbt.android.app.di.modules.injection

import com.cyvarel.ngbt.android.app.pedometer.PedometerService
import com.cyvarel.ngbt.android.app.pedometer.receiver.RestartPedometerServiceReceiver
import com.cyvarel.ngbt.android.app.utils.account.AccountAuthenticatorService
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.MediaDownloadService
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.MessengerMediaDownloadService
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Services and receivers that the system creates, injected through Dagger's Android injection.
 */
@Module
abstract class ServicesModule {

    @ContributesAndroidInjector
    abstract fun contributePedometerService(): PedometerService

    @ContributesAndroidInjector
    abstract fun contributeAccountAuthenticatorService(): AccountAuthenticatorService

    @ContributesAndroidInjector
    abstract fun contributeRestartPedometerServiceReceiver(): RestartPedometerServiceReceiver

    /**
     * The return type sets the map key. The method name only names the companion module class, as
     * ServicesModule_ProvideDownloadServiceQ shows.
     */
    @ContributesAndroidInjector
    abstract fun provideDownloadServiceQ(): MediaDownloadService

    @ContributesAndroidInjector
    abstract fun provideMessengerDownloadServiceQ(): MessengerMediaDownloadService
}
