package com.cyvarel.ngbt.android.app.utils.date

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Sets date format pattern for Fertilligence Survey.
 */
class FertilligenceSurveyDateFormat : SimpleDateFormat(PHASE_DATE_PATTERN, Locale.US) {
    companion object {
        /**
         * Fixed US locale keeps the month/day/four-digit-year layout independent of device
         * settings, e.g. 02/09/2018.
         */
        const val PHASE_DATE_PATTERN = "MM/dd/yyyy"
    }
}
