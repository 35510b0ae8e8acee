package com.cyvarel.ngbt.android.app.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsReportCustomizationUtils {

    /** Crash reports from now on name the signed-in user. */
    @JvmStatic
    fun addUserIdToCrashlytics(userId: String) {
        FirebaseCrashlytics.getInstance().setUserId(userId)
    }
}
