/*
 * Tracks one idle/busy flag for Espresso. App code calls setIdle to mark work starting or ending,
 * Espresso polls isIdleNow, and the registered callback is told when the flag turns idle.
 */
package com.cyvarel.ngbt.android.app.utils.espresso

import androidx.test.espresso.IdlingResource
import androidx.test.espresso.IdlingResource.ResourceCallback
import java.util.concurrent.atomic.AtomicBoolean

class SimpleIdlingResource(private val name: String) :
    IdlingResource {
    @Volatile
    private var resourceCallback: ResourceCallback? = null
    private val isIdle = AtomicBoolean(true)

    override fun getName(): String {
        return name
    }

    override fun isIdleNow(): Boolean {
        return isIdle.get()
    }

    override fun registerIdleTransitionCallback(resourceCallback: ResourceCallback) {
        this.resourceCallback = resourceCallback
    }

    fun setIdle(isIdleNow: Boolean) {
        // Only a real change acts, so repeated setIdle(true) calls fire the callback once, and
        // only on a busy-to-idle change.
        if (isIdleNow != isIdle.get()) {
            isIdle.set(isIdleNow)
            if (isIdleNow) {
                resourceCallback?.onTransitionToIdle()
            }
        }
    }
}
