/*
 * Collects shared network settings: request header names and values, path templates, date patterns
 * with their UTC formatters, and timeout lengths. The formatters are built once, when the object
 * is first touched, and the init block then sets their time zone. Callers therefore get UTC output
 * from DF and DF_DAY.
 */
package com.cyvarel.ngbt.android.app.network

import android.os.Build
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object ApiConstants {

    // ---------------------------------------------------
    // Transmission layer
    // ---------------------------------------------------
    val DEVICE_HEADER_VALUE = "Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL}"
    const val APP_VERSION_HEADER_VALUE = "V 4.6.4.657"
    /**
     * Each template has a single %s slot that must be filled before use.
     */
    const val USER_GET_PHOTO = "User/GetPhoto?id=%s"
    const val PATIENT_DOWNLOAD_MEDIA = "Patient/DownloadMediaDocument/%s"

    const val API_SEGMENT = "api"

    // ---------------------------------------------------
    // Time Zone
    // ---------------------------------------------------

    // Datetime
    const val DEFAULT_ASCII_LOCALE = "en_US"

    const val DATE_PATTERN_WITHOUT_TIMEZONE = "yyyy-MM-dd'T'HH:mm:ss"
    private const val TIME_ZONE_PATTERN = "ZZZZZ"
    /**
     * Resolves to "yyyy-MM-dd'T'HH:mm:ss ZZZZZ".
     */
    const val DATE_PATTERN_WITH_TIMEZONE = "$DATE_PATTERN_WITHOUT_TIMEZONE " + TIME_ZONE_PATTERN
    /**
     * Unlike DATE_PATTERN_WITH_TIMEZONE, this pattern drops the seconds but keeps the zone suffix
     * after a space.
     */
    const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm $TIME_ZONE_PATTERN"
    const val DAY_PATTERN = "yyyy-MM-dd"

    /**
     * Locale.US keeps the formatted digits and symbols ASCII whatever the device locale is.
     */
    private val TIME_ZONE_FORMAT = SimpleDateFormat(TIME_ZONE_PATTERN, Locale.US)
    const val TIME_ZONE_STR = "UTC"
    @JvmField
    val TIME_ZONE: TimeZone = TimeZone.getTimeZone(TIME_ZONE_STR)
    /**
     * These formatters are shared by all callers. Their UTC zone is applied in the init block
     * below, which runs after these initializers because object initialization follows declaration
     * order.
     */
    val DF = SimpleDateFormat(DATE_PATTERN, Locale.US)
    val DF_DAY = SimpleDateFormat(DAY_PATTERN, Locale.US)

    init {
        DF.timeZone = TIME_ZONE
        DF_DAY.timeZone = TIME_ZONE
    }

    /**
     * The standard group waits 30 seconds per phase; the LONG_ group below waits 5 minutes per
     * phase.
     */
    const val READ_TIMEOUT_SECONDS = 30L
    const val WRITE_TIMEOUT_SECONDS = 30L
    const val CONNECT_TIMEOUT_SECONDS = 30L

    const val LONG_READ_TIMEOUT_MINUTES = 5L
    const val LONG_WRITE_TIMEOUT_MINUTES = 5L
    const val LONG_CONNECT_TIMEOUT_MINUTES = 5L

    // HEADER KEYS
    const val TOKEN_HEADER_KEY = "Authorization"
    const val REMOVE_HEADER_KEY = "remove_header"
    /**
     * Resolves to "remove_header: Authorization", one header line in name: value form.
     */
    const val REMOVE_TOKEN_HEADER = "$REMOVE_HEADER_KEY: $TOKEN_HEADER_KEY"
    const val APP_VERSION_HEADER_KEY = "AppVersion"
    const val DEVICE_HEADER_KEY = "OS"
    const val CONTENT_TYPE_HEADER_KEY = "Content-Type"
    const val WHITE_LABEL_PREFIX_HEADER_KEY = "WhiteLabelPrefix"

    // HEADER VALUES
    const val CONTENT_TYPE_HEADER_VALUE = "application/json; charset=utf-8"
    const val WHITE_LABEL_PREFIX_HEADER_VALUE = "ffc"
}
