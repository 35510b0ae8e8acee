package com.cyvarel.ngbt.android.app.utils.validation

/**
 * The checks of the values the user types: a text pattern must match the whole (trimmed) value, a
 * number must lie in its range. A blank value is never valid.
 */
class Validator private constructor() {

    /** A check of one value. */
    interface Valid {
        fun isValid(value: String?): Boolean
    }

    private class Pattern(pattern: String, private val extraCheck: (String) -> Boolean = { true }) : Valid {
        private val regex = Regex(pattern)

        override fun isValid(value: String?): Boolean {
            val text = value?.trim().orEmpty()
            return text.isNotEmpty() && text.matches(regex) && extraCheck(text)
        }
    }

    private class Range(private val min: Double, private val max: Double) : Valid {
        override fun isValid(value: String?): Boolean {
            val number = value?.trim()?.replace(',', '.')?.toDoubleOrNull() ?: return false
            return number >= min && number <= max
        }
    }

    companion object {
        @JvmField
        val EMAIL: Valid = Pattern("[A-Za-z0-9._%+'-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}")

        /** 6 to 15 digits, with an optional leading + and spaces, dashes or brackets between. */
        @JvmField
        val PHONE: Valid = Pattern("\\+?[0-9 ()-]{6,20}") { phone -> phone.count { it.isDigit() } in 6..15 }

        @JvmField
        val CITY: Valid = Pattern("[\\p{L} .'-]+")

        @JvmField
        val CENTIMETERS: Valid = Range(50.0, 250.0)

        @JvmField
        val FEET: Valid = Range(1.0, 8.0)

        @JvmField
        val INCHES: Valid = Range(0.0, 11.0)

        /** A weight in kilograms or pounds. */
        @JvmField
        val WEIGHT: Valid = Range(20.0, 700.0)

        @JvmField
        val BRITISH_STONES: Valid = Range(3.0, 50.0)

        /** The pounds beside the stones of a British weight. */
        @JvmField
        val BRITISH_POUNDS: Valid = Range(0.0, 13.0)

        /** A version of three or more numbers, e.g. "4.6.4.657". */
        @JvmField
        val APP_VERSION: Valid = Pattern("[0-9]+(\\.[0-9]+){2,}")
    }
}
