/*
 * Selects which pattern DateFormatHelper builds and how it formats.
 */
package com.cyvarel.ngbt.android.app.utils.date;

public enum DatePatternType {
    TIME, DATE, DATE_WITHOUT_YEAR, WEEKDAY_DATE, SHORT_MONTH_DATE, MONTH_DATE,
    MONTH_DATE_WITH_COMMA, MONTH_YEAR, MONTH_DATE_YEAR, UTC_DATE_WITH_TIME_ZONE
}
