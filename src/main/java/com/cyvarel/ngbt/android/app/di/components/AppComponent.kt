/*
 * Root singleton Dagger graph that assembles the app-wide modules, injects VhpApplication through
 * AndroidInjector, and exposes shared services through provision methods so code created outside
 * Dagger can fetch them. Because it extends ActivitiesComponent, PresentersComponent and
 * FragmentsComponent, their methods are served from this same graph. The Builder needs the
 * application instance and an AppModule before build(). NetworkModule has a no-arg constructor, so
 * Dagger can create it when it is not supplied.
 */
package com.cyvarel.ngbt.android.app.di.components

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.di.modules.AppModule
import com.cyvarel.ngbt.android.app.di.modules.GlideModule
import com.cyvarel.ngbt.android.app.di.modules.NetworkModule
import com.cyvarel.ngbt.android.app.di.modules.StatisticsManagersModule
import com.cyvarel.ngbt.android.app.di.modules.ViewModelsModule
import com.cyvarel.ngbt.android.app.di.modules.WlProvidersModule
import com.cyvarel.ngbt.android.app.di.modules.WorkersModule
import com.cyvarel.ngbt.android.app.di.modules.injection.InjectionModule
import com.cyvarel.ngbt.android.app.force.update.ForceUpdateManager
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.api.SandboxApiService
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.logout.LogoutService
import com.cyvarel.ngbt.android.app.network.service.token.GetTokenService
import com.cyvarel.ngbt.android.app.pedometer.PedometerDataManager
import com.cyvarel.ngbt.android.app.pedometer.database.PedometerDatabase
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.server.ServerManager
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper
import com.cyvarel.ngbt.android.app.utils.timezone.TimeZoneSynchronizator

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector

import javax.inject.Singleton

@Component(modules = [(AppModule::class), (NetworkModule::class), (InjectionModule::class), (ViewModelsModule::class), (WorkersModule::class), (WlProvidersModule::class), (StatisticsManagersModule::class)])
@Singleton
interface AppComponent : ActivitiesComponent, PresentersComponent,
    FragmentsComponent, AndroidInjector<VhpApplication> {

    fun getApiService() : ApiService

    fun getSandboxApiService() : SandboxApiService

    fun getTokenService() : GetTokenService

    fun getLogoutService() : LogoutService

    fun getPreferenceProvider() : PreferenceProvider

    fun getAccountRepository() : AccountRepository

    fun getTimeZoneSynchronizator() : TimeZoneSynchronizator

    fun getServerManager() : ServerManager

    fun getPedometerDataManager() : PedometerDataManager

    fun getPedometerDatabase() : PedometerDatabase

    fun getForceUpdateManager() : ForceUpdateManager

    fun inject(glideModule: GlideModule)

    fun getRequestExecutor() : RequestExecutor

    fun getJsonMapper() : JsonMapper

    @Component.Builder
    interface Builder {

        /**
         * Puts the given application into the graph as VhpApplication without needing a provider
         * method.
         */
        @BindsInstance
        fun application(application: VhpApplication): Builder

        /**
         * Must be called: AppModule takes a constructor argument, so Dagger cannot create it and
         * build() throws if it was never set.
         */
        fun appModule(appModule: AppModule): Builder

        /**
         * Optional, because Dagger can instantiate NetworkModule through its no-arg constructor
         * when none is given.
         */
        fun networkModule(networkModule: NetworkModule): Builder

        fun build(): AppComponent
    }
}
