package com.cyvarel.ngbt.android.app.utils.validation


/**
 * The checks of the values the user types. A text pattern must match the whole (trimmed) value; a
 * number must lie in its range.
 */
enum class Validator(private val pattern: String?, private val min: Double = 0.0, private val max: Double = 0.0) : Validator.Valid {
    EMAIL("[A-Za-z0-9._%+'-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}"),

    /** 6 to 15 digits, with an optional leading + and spaces, dashes or brackets between. */
    PHONE("\\+?[0-9 ()-]{6,20}"),
    CITY("[\\p{L} .'-]+"),
    CENTIMETERS(null, 50.0, 250.0),
    FEET(null, 1.0, 8.0),
    INCHES(null, 0.0, 11.0),
    WEIGHT(null, 20.0, 700.0),
    BRITISH_STONES(null, 3.0, 50.0),
    BRITISH_POUNDS(null, 0.0, 13.0),

    /** A version of three or more numbers, e.g. "4.6.4.657". */
    APP_VERSION("[0-9]+(\\.[0-9]+){2,}");

    override fun isValid(value: String?): Boolean {
        val text = value?.trim().orEmpty()
        if (text.isEmpty()) return false
        return if (pattern != null) {
            text.matches(Regex(pattern)) && (this != PHONE || text.count { it.isDigit() } in MIN_PHONE_DIGITS..MAX_PHONE_DIGITS)
        } else {
            val number = text.replace(',', '.').toDoubleOrNull()
            number != null && number >= min && number <= max
        }
    }

    /** A check of one value. */
    interface Valid {
        fun isValid(value: String?): Boolean
    }

    private companion object {
        const val MIN_PHONE_DIGITS = 6
        const val MAX_PHONE_DIGITS = 15
    }
}
