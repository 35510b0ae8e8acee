package com.cyvarel.ngbt.android.app.utils

import android.content.Context
import android.text.TextUtils
import android.widget.EditText

import com.cyvarel.ngbt.android.app.R

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

object DecimalUtils {
    /**
     * This constant defines the default scale for double to be rounded on string representation
     */
    const val DEFAULT_DOUBLE_SCALE = 2

    const val WEIGHT_DEFAULT_SCALE = 1

    const val BRITISH_WEIGHT_DEFAULT_SCALE = 0

    const val TRACK_WEIGHT_DIGITS_BEFORE_ZERO = 3

    const val BRITISH_TRACK_WEIGHT_DIGITS_BEFORE_ZERO = 2

    const val FOOD_DIARY_DIGITS_INPUT_LIMIT = 6

    /**
     * This regex matches the decimal point characters that are unified to the locale default separator
     */
    private const val DECIMAL_POINT_REGEX = "\\.|,"

    private const val FILE_SIZE_FACTOR = 1024

    /**
     * For a given [value] returns a [String] with is formatted value in the correct [context] locale
     */
    @JvmStatic
    fun getFormattedInt(context: Context, value: Int): String {
        return context.getString(R.string.string_format_decimal, value)
    }

    @JvmStatic
    fun getFoodDiaryDigitEditString(value: String): String{
        var foodDiaryString = value
        // Cuts over-long input back to the limit, keeping one extra character when the separator
        // falls inside it; with limit 6, "1234567" becomes "1234567"[0,6), and "123456." becomes
        // "123456".
        if (!isValidLength(value, FOOD_DIARY_DIGITS_INPUT_LIMIT)) {
            when (getSeparatorIndex(value)) {
                -1, in FOOD_DIARY_DIGITS_INPUT_LIMIT..value.length -> foodDiaryString = value.substring(0, FOOD_DIARY_DIGITS_INPUT_LIMIT)
                else -> foodDiaryString = value.substring(0, FOOD_DIARY_DIGITS_INPUT_LIMIT+1)
            }
        }
        return foodDiaryString
    }

    @JvmStatic
    fun isValidLength(value: String, limit: Int): Boolean {
        // A limit of zero or less disables the check, which is how the filter's default maxLength
        // of 0 behaves.
        if (limit <= 0) {
            return true
        }

        if (!TextUtils.isEmpty(value)) {
            val trimmedString = Regex("[.,]").replace(value, "")
            val separatorIndex = getSeparatorIndex(value)
            // A leading separator counts as one character, so ".5" has length 2.
            val length = if (separatorIndex == 0) trimmedString.length + 1 else trimmedString.length

            // Separators are not counted, but a separator sitting exactly at the limit index is
            // refused; with limit 6, "123456." fails.
            return length <= limit && separatorIndex != limit
        }

        return true
    }

    @JvmStatic
    private fun getSeparatorIndex(value: String): Int {
        // Returns -1 when neither '.' nor ',' is present.
        return Math.max(value.lastIndexOf("."), value.lastIndexOf(","))
    }

    @JvmStatic
    fun roundToInt(value: Double): Int {
        return roundDouble(value, 0).toInt()
    }

    /**
     * Given a [value] As Double
     * Return an double with [digitsAfterPoint] digits after the decimal point
     */
    @JvmStatic
    fun roundDouble(value: Double, digitsAfterPoint: Int = DEFAULT_DOUBLE_SCALE): Double {
        // BigDecimal.valueOf uses the double's shortest string form, so 2.675 rounds half up to
        // 2.68 instead of drifting from binary representation.
        val valueToRound = BigDecimal.valueOf(value)
        return valueToRound.setScale(digitsAfterPoint, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * For a given [value] returns a [String] with is formatted [value] in the correct default locale rounded to two digits after the decimal point
     */
    @JvmStatic
    fun getFormattedDouble(value: Double): String {
        return getFormattedDouble(value, DEFAULT_DOUBLE_SCALE)
    }

    /**
     * For a given [value] returns a [String] with is formatted [value] in the correct default locale rounded to [digitsAfterPoint] digits after the decimal point
     */
    @JvmStatic
    fun getFormattedDouble(value: Double, digitsAfterPoint: Int): String {
        // A default DecimalFormat follows the default locale, so the decimal separator may be ','
        // rather than '.'.
        val decimalFormat = DecimalFormat()
        decimalFormat.maximumFractionDigits = digitsAfterPoint
        decimalFormat.isGroupingUsed = false
        return decimalFormat.format(value)
    }

    @JvmStatic
    fun getFormattedDouble(context: Context, resId: Int, value: Double): String {
        return context.getString(resId, getFormattedDouble(value))
    }

    @JvmStatic
    fun getFormattedFileSize(context: Context, size: Int): String {
        if (size <= 0) {
            return 0.toString()
        }

        // Picks the unit by powers of 1024: 2048 gives 1 and 1.0 KB; 1048576 or more gives 2
        // (megabytes).
        val digitGroups = (Math.log10(size.toDouble()) / Math.log10(FILE_SIZE_FACTOR.toDouble())).toInt().coerceAtMost(2)
        val sizeInUnit = size / Math.pow(FILE_SIZE_FACTOR.toDouble(), digitGroups.toDouble())
        // Sizes of 1024^3 or more are still shown in megabytes, so the index never goes past the
        // megabytes entry.
        val formatResId = (intArrayOf(R.string.file_size_bytes, R.string.file_size_kilobytes, R.string.file_size_megabytes))[digitGroups]

        return context.getString(formatResId, sizeInUnit)
    }

    @JvmStatic
    fun parseDoubleValue(editText: EditText?): Double {
        editText?.text?.toString()?.let {
            // Both '.' and ',' become the locale separator first, so "1.5" and "1,5" parse alike.
            val text = unifyDecimalPoint(it)
            try {
                return NumberFormat.getInstance(Locale.getDefault()).parse(text)?.toDouble() ?: 0.0
            } catch (e: ParseException) {
                try {
                    // Plain Kotlin parsing is the fallback when the locale parser throws; if both
                    // fail, 0.0 is returned.
                    return text.toDouble()
                } catch (e1: NumberFormatException) {
                }
            }
        }

        return 0.0
    }

    @JvmStatic
    private fun unifyDecimalPoint(doubleValue: String): String {
        val separator = DecimalFormatSymbols.getInstance().decimalSeparator.toString()
        return Regex(DECIMAL_POINT_REGEX).replace(doubleValue, separator)
    }
}
