/*
 * Formats and parses dates as MM/dd/yy in the US locale, for example 02/09/18.
 */
package com.cyvarel.ngbt.android.app.utils.date

import java.text.SimpleDateFormat
import java.util.Locale

class MyPhaseDateFormat : SimpleDateFormat(PHASE_DATE_PATTERN, Locale.US) {
    companion object {
        const val PHASE_DATE_PATTERN = "MM/dd/yy"
    }

}
