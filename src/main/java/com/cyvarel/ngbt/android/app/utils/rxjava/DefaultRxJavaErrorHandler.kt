/*
 * Handles errors RxJava cannot deliver. It unwraps an UndeliverableException to its cause, drops
 * socket and interruption errors, sends NullPointerException, IllegalArgumentException and
 * IllegalStateException to the current thread's uncaught exception handler, and logs the rest.
 */
package com.cyvarel.ngbt.android.app.utils.rxjava

import com.cyvarel.ngbt.android.app.utils.LogUtils
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import java.net.SocketException

class DefaultRxJavaErrorHandler : Consumer<Throwable> {

    companion object {
        const val TAG = "RxJavaErrorHandler"
    }

    override fun accept(throwable: Throwable) {
        // A wrapper with no cause is classified as is and ends up logged.
        var err = if (throwable is UndeliverableException) throwable.cause ?: throwable else throwable

        when (err) {
            is SocketException -> {
                return
            }
            is InterruptedException -> {
                return
            }
            is NullPointerException, is IllegalArgumentException, is IllegalStateException -> {
                // Programming errors are passed on to the thread's uncaught exception handler
                Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), err)
                // Returns even when the thread has no handler, so such an error is then neither
                // reported nor logged.
                return
            }
            else -> {
                // Any other error is only logged
            }
        }

        LogUtils.e(TAG, "Undeliverable exception received", err)
    }
}
