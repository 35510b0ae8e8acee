/*
 * Turns doubles into short display strings with trailing zeros trimmed, and turns a count of
 * seconds into hours, minutes and seconds.
 */
package com.cyvarel.ngbt.android.app.utils

import android.content.Context

import com.cyvarel.ngbt.android.app.R

import java.util.Locale

object ValueFormatUtils {

    @JvmStatic
    fun formatValue(value: Double): String {
        // Nonzero values at or below 0.000001, which includes every negative value, keep one
        // decimal zero: -3.0 gives "-3.0", while 3.0 gives "3".
        val showDecimalZero = value != 0.0 && value <= 0.000001
        return formatValue(value, showDecimalZero)
    }

    @JvmStatic
    fun formatValue(value: Double, showDecimalZero: Boolean): String {
        // RTL locales are swapped for Locale.US so that Western digits and a dot are used; other
        // locales may use a comma, which the trim below accepts.
        val selectedLocale = if (LocaleUtils.isRtlLocale()) Locale.US else Locale.getDefault()

        return if (value == 0.0) {
            val format = if (showDecimalZero) "%.2f" else "%.0f"
            String.format(selectedLocale, format, value)
        } else {
            // Trace: 2.5 gives "2.500000", which is trimmed to "2.5"; 3.0 gives "3.", then the
            // separator is dropped, or "3.0" is written when showDecimalZero is set.
            var formattedValue = String.format(selectedLocale, "%.6f", value)

            while (formattedValue.endsWith("0")) {
                formattedValue = formattedValue.substring(0, formattedValue.length - 1)
            }

            if (formattedValue.endsWith(StringUtils.COMMA) || formattedValue.endsWith(StringUtils.DOT)) {
                if (showDecimalZero) {
                    formattedValue += "0"
                } else {
                    formattedValue = formattedValue.substring(0, formattedValue.length - 1)
                }
            }

            formattedValue
        }
    }

    @JvmStatic
    fun getHoursMinutesSecondFormatted(timeInSeconds: Int, context: Context): String {
        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, passed in that order to the
        // string resource.
        val hours = timeInSeconds / 3600
        val minutes = timeInSeconds % 3600 / 60
        val seconds = timeInSeconds % 60

        return context.getString(R.string.time_left_hours_minutes, hours, minutes, seconds)
    }

}
