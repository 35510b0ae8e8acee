package com.cyvarel.ngbt.android.app.utils.json

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.cyvarel.ngbt.android.app.network.ApiConstants
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads a date from the first of the patterns that matches the start of the text; [prefixOnly]
 * lets the rest (a time or an offset the date should not take) be ignored. A null zone means the
 * device's zone. Empty text gives null.
 */
open class PatternDateJsonDeserializer(
    private val zone: TimeZone?,
    private val prefixOnly: Boolean,
    private vararg val patterns: String
) : JsonDeserializer<Date?>() {

    override fun deserialize(parser: JsonParser, context: DeserializationContext): Date? {
        val text = parser.valueAsString?.trim()
        if (text.isNullOrEmpty()) return null
        for (pattern in patterns) {
            val format = SimpleDateFormat(pattern, Locale.US)
            format.timeZone = zone ?: TimeZone.getDefault()
            val position = ParsePosition(0)
            val date = format.parse(text, position)
            if (date != null && (prefixOnly || position.index == text.length)) return date
        }
        return context.handleWeirdStringValue(Date::class.java, text, "expected one of ${patterns.joinToString()}") as Date?
    }
}

/**
 * The server's dates with their offset, as ApiConstants names them.
 */
class DateJsonDeserializer : PatternDateJsonDeserializer(
    ApiConstants.TIME_ZONE, false,
    ApiConstants.DATE_PATTERN_WITH_TIMEZONE, ApiConstants.DATE_PATTERN,
    ApiConstants.DATE_PATTERN_WITHOUT_TIMEZONE, ApiConstants.DAY_PATTERN
)

/**
 * The wall-clock time as sent, taken in the device's zone whatever offset follows it.
 */
open class EmptyTimeOffsetJsonDeserializer : PatternDateJsonDeserializer(
    null, true, ApiConstants.DATE_PATTERN_WITHOUT_TIMEZONE, "yyyy-MM-dd'T'HH:mm", ApiConstants.DAY_PATTERN
)

/**
 * A phase starts and ends on a day of the device's calendar; a time after the day is ignored.
 */
class PhaseDateDeserializer : PatternDateJsonDeserializer(null, true, ApiConstants.DAY_PATTERN)

/**
 * The date the user chose in a survey answer, as the wall-clock time it was chosen at.
 */
class FertilligenceSurveyDateJsonDeserializer : EmptyTimeOffsetJsonDeserializer()
