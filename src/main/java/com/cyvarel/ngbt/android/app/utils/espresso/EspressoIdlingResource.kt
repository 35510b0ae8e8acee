package com.cyvarel.ngbt.android.app.utils.espresso

import java.util.concurrent.atomic.AtomicInteger

/**
 * Tells UI tests when the app is busy (a progress dialog shows, a download runs): each [setBusy]
 * is paired with one [setIdle]; the app is idle when all have ended.
 */
object EspressoIdlingResource {
    private const val RESOURCE = "GLOBAL"

    private val busyCount = AtomicInteger(0)

    @JvmStatic
    val idlingResource = SimpleIdlingResource(RESOURCE)

    @JvmStatic
    fun setBusy() {
        busyCount.incrementAndGet()
        idlingResource.setIdle(false)
    }

    /** An idle without a busy before it is ignored. */
    @JvmStatic
    fun setIdle() {
        if (busyCount.updateAndGet { if (it > 0) it - 1 else 0 } == 0) {
            idlingResource.setIdle(true)
        }
    }
}
