/*
 * Sets up process-wide services when the app starts. DaggerApplication calls applicationInjector
 * to build the AppComponent, which is kept in the companion for static access, and injects the
 * preference provider and worker factory during super.onCreate. onCreate then starts Branch, Base,
 * WorkManager with the injected factory, the RxJava global error handler, the default EventBus and
 * Time4J, in that order.
 */
package com.cyvarel.ngbt.android.app.app

import androidx.work.Configuration
import androidx.work.WorkManager

import com.cyvarel.ngbt.android.app.di.components.AppComponent
import com.cyvarel.ngbt.android.app.di.components.DaggerAppComponent
import com.cyvarel.ngbt.android.app.di.modules.AppModule
import com.cyvarel.ngbt.android.app.di.modules.NetworkModule
import com.cyvarel.ngbt.android.app.di.worker.SimpleWorkerFactory
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.rxjava.DefaultRxJavaErrorHandler
import com.thefinestartist.Base

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

import de.greenrobot.event.EventBus

import io.branch.referral.Branch
import io.reactivex.plugins.RxJavaPlugins

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import net.time4j.android.ApplicationStarter

open class VhpApplication : DaggerApplication() {

    @Inject
    lateinit var preferenceProvider: PreferenceProvider

    @Inject
    lateinit var workerFactory: SimpleWorkerFactory

    override fun onCreate() {
        // Must run first, because workerFactory, which initWorkManager uses, is only set once the
        // base onCreate has injected this object.
        super.onCreate()
        initBranch()
        Base.initialize(this)
        initWorkManager()
        initRxJavaPlugin()
        initEventBus()
        initTime4j()
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        appComponent = DaggerAppComponent.builder().application(this)
                .appModule(AppModule(this))
                .networkModule(NetworkModule()).build()
        return appComponent
    }

    private fun initEventBus() {

        // The flag lives in the companion, so the default bus is installed at most once per
        // process; logging of missing subscribers and subscriber exceptions follows
        // LogUtils.LOGGING_ENABLED.
        if (!eventBusConfigured) {
            EventBus.builder()
                    .logNoSubscriberMessages(LogUtils.LOGGING_ENABLED)
                    .logSubscriberExceptions(LogUtils.LOGGING_ENABLED)
                    .installDefaultEventBus()
            eventBusConfigured = true
        }
    }

    private fun initBranch() {
        Branch.getAutoInstance(this)
    }

    private fun initWorkManager() {
        // WorkManager is initialized by hand here so that its workers are built by
        // SimpleWorkerFactory.
        WorkManager.initialize(this,
                Configuration.Builder()
                        .setWorkerFactory(workerFactory)
                        .build())
    }

    private fun initRxJavaPlugin() {
        RxJavaPlugins.setErrorHandler(DefaultRxJavaErrorHandler())
    }

    private fun initTime4j() {
        ApplicationStarter.initialize(this, true)
    }

    companion object {
        /**
         * Set by applicationInjector; reading it before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var appComponent: AppComponent
        private var eventBusConfigured = false

        @JvmStatic
        public fun getAppComponents() = appComponent

        /** The same component, for the callers that read it as a property. */
        @JvmStatic
        val appComponents: AppComponent
            /**
             * JvmName gives Java callers appComponents() next to getAppComponents(), which avoids
             * a clash between the two getter names.
             */
            @JvmName("appComponents") get() = appComponent
    }
}
