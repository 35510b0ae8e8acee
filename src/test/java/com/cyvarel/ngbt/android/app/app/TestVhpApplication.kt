package com.cyvarel.ngbt.android.app.app

import androidx.work.impl.WorkManagerImpl

/**
 * The app's Application under Robolectric (robolectric.properties), which creates one per test in
 * one process: WorkManager, initialised by the previous test's application, is let go first so this
 * one's initialisation runs as on a device.
 */
class TestVhpApplication : VhpApplication() {
    override fun onCreate() {
        WorkManagerImpl.setDelegate(null)
        super.onCreate()
    }
}
