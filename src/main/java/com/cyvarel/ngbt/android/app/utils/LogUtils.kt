/*
 * Writes to Logcat only in debug builds and, independently, records each message as a Crashlytics
 * breadcrumb in every build unless the caller opts out. Each level method wraps its Log call in a
 * lambda for taggedLogger, which decides whether to run it. A null message becomes an empty string
 * for Logcat and a placeholder for Crashlytics.
 */
package com.cyvarel.ngbt.android.app.utils

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cyvarel.ngbt.android.app.BuildConfig

object LogUtils {
    private const val ERROR_MESSAGE_IS_NULL = "ERROR_MESSAGE_IS_NULL"
    private const val IS_TEST = false
    const val LOGGING_ENABLED = BuildConfig.DEBUG || IS_TEST

    @JvmStatic
    fun d(tag: String, message: String?): Unit =
        taggedLogger({ Log.d(tag, message.orEmpty()) }, tag, message)

    @JvmStatic
    fun d(tag: String, message: String?, cause: Throwable?): Unit =
        taggedLogger({ Log.d(tag, message, cause) }, tag, message)

    @JvmStatic
    fun e(tag: String, message: String?): Unit =
        taggedLogger({ Log.e(tag, message.orEmpty()) }, tag, message)

    @JvmStatic
    fun i(tag: String, message: String?): Unit =
        taggedLogger({ Log.i(tag, message.orEmpty()) }, tag, message)

    fun i(
        tag: String,
        message: String?,
        isCrashlyticsLogEnable: Boolean = true
    ): Unit =
        taggedLogger({ Log.i(tag, message.orEmpty()) }, tag, message, isCrashlyticsLogEnable)

    @JvmStatic
    fun e(tag: String, message: String?, cause: Throwable?): Unit =
        taggedLogger({ Log.e(tag, message, cause) }, tag, message)

    @JvmStatic
    fun w(tag: String, message: String?): Unit =
        taggedLogger({ Log.w(tag, message.orEmpty()) }, tag, message)

    @JvmStatic
    fun v(tag: String, message: String?): Unit =
        taggedLogger({ Log.v(tag, message.orEmpty()) }, tag, message)

    @JvmStatic
    fun printStackTrace(e: Throwable?) {
        // Stack traces are printed only when logging is enabled and never reach Crashlytics.
        if (LOGGING_ENABLED) {
            e?.printStackTrace()
        }
    }

    private fun taggedLogger(
        logger: () -> Unit,
        tag: String,
        message: String?,
        isCrashlyticsLogEnable: Boolean = true
    ) {
        if (LOGGING_ENABLED) {
            logger()
        }
        if (isCrashlyticsLogEnable) {
            FirebaseCrashlytics.getInstance()
                .log("[$tag]: ${message ?: ERROR_MESSAGE_IS_NULL}")
        }
    }
}
