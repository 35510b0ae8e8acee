package com.cyvarel.ngbt.android.app.app

import androidx.work.impl.WorkManagerImpl
import com.cyvarel.ngbt.android.app.utils.cryptography.JvmAndroidKeyStore

/**
 * The app's Application under Robolectric (robolectric.properties), which creates one per test in
 * one process: WorkManager, initialised by the previous test's application, is let go first so this
 * one's initialisation runs as on a device. The device's key store, which the app's preferences
 * encrypt the user, patient and settings with, is the JVM one.
 */
class TestVhpApplication : VhpApplication() {
    override fun onCreate() {
        WorkManagerImpl.setDelegate(null)
        JvmAndroidKeyStore.install()
        super.onCreate()
    }
}
