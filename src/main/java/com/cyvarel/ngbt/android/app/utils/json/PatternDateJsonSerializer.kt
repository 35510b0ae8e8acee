package com.cyvarel.ngbt.android.app.utils.json

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import com.cyvarel.ngbt.android.app.network.ApiConstants
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Writes a date with the pattern, in the zone given or, when that is null, in the device's zone.
 */
open class PatternDateJsonSerializer(private val pattern: String, private val zone: TimeZone?) : JsonSerializer<Date>() {

    override fun serialize(value: Date, generator: JsonGenerator, serializers: SerializerProvider) {
        val format = SimpleDateFormat(pattern, Locale.US)
        format.timeZone = zone ?: TimeZone.getDefault()
        generator.writeString(format.format(value))
    }
}

/**
 * The server's date format, in UTC.
 */
class DateJsonSerializer : PatternDateJsonSerializer(ApiConstants.DATE_PATTERN, ApiConstants.TIME_ZONE)

/**
 * The day of the device's calendar, without a time.
 */
class LocalDateJsonSerializer : PatternDateJsonSerializer(ApiConstants.DAY_PATTERN, null)

/**
 * The device's wall-clock time without an offset.
 */
class EmptyTimeOffsetJsonSerializer : PatternDateJsonSerializer(ApiConstants.DATE_PATTERN_WITHOUT_TIMEZONE, null)
