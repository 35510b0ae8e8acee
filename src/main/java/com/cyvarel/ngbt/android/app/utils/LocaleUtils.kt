/*
 * Reports whether the default locale's language is Arabic or Hebrew by its three-letter ISO 639
 * code.
 */
package com.cyvarel.ngbt.android.app.utils

import java.util.Locale
import java.util.MissingResourceException

object LocaleUtils {
    private const val TAG = "LocaleUtils"
    private const val ARABIC_ISO = "ara"
    private const val HEBREW_ISO = "heb"

    @JvmStatic
    fun isRtlLocale(): Boolean {
        // Starts false, so a locale without a three-letter code counts as left-to-right.
        var result = false
        try {
            val currentIso = Locale.getDefault().isO3Language
            result = currentIso == ARABIC_ISO || currentIso == HEBREW_ISO
        } catch (e: MissingResourceException) {
            LogUtils.e(TAG, "isRtlLocale: ", e)
            // Thrown when no three-letter language code is available for the locale
        }
        return result
    }
}
