package com.cyvarel.ngbt.android.app.utils.validation

import com.cyvarel.ngbt.android.app.utils.MeasurementUnitUtils

/**
 * The checks of the values the user types. A text pattern must match the whole (trimmed) value; a
 * number must lie in its range.
 */
enum class Validator(private val isValidValue: (String) -> Boolean) : Validator.Valid {
    EMAIL({ it.matches(Regex("[A-Za-z0-9._%+'-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}")) }),
    PHONE({ it.matches(Regex("\\+?[0-9 ()-]{6,20}")) && it.count(Char::isDigit) in 6..15 }),
    CITY({ it.matches(Regex("[\\p{L} .'-]+")) }),
    CENTIMETERS(inRange(50.0, 250.0)),
    FEET(inRange(1.0, 8.0)),
    INCHES(inRange(0.0, 11.0)),
    WEIGHT(inRange(20.0, 700.0)),
    BRITISH_STONES(inRange(3.0, 50.0)),
    BRITISH_POUNDS(inRange(0.0, MeasurementUnitUtils.MAX_BRITISH_POUNDS_VALUE.toDouble())),

    /** A version of three or more numbers, e.g. "4.6.4.657". */
    APP_VERSION({ it.matches(Regex("[0-9]+(\\.[0-9]+){2,}")) });

    override fun isValid(value: String?): Boolean = !value.isNullOrBlank() && isValidValue(value.trim())

    /** A check of one value. */
    interface Valid {
        fun isValid(value: String?): Boolean
    }
}

private fun inRange(min: Double, max: Double): (String) -> Boolean =
    { value -> value.replace(',', '.').toDoubleOrNull()?.let { it in min..max } ?: false }
