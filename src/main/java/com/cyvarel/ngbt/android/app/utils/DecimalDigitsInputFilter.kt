/*
 * Restricts what an Android text field accepts to a decimal number with a bounded count of digits
 * before and after a "." or "," separator, with an optional cap on total length. Each edit is
 * applied to a copy of the current text, which is checked first by DecimalUtils.isValidLength and
 * then by a regex. An edit that fails either check is dropped.
 */
package com.cyvarel.ngbt.android.app.utils

import android.text.InputFilter
import android.text.Spanned

import com.cyvarel.ngbt.android.app.extensions.EMPTY

import java.util.regex.Pattern

/**
 * A maxLength of 0 sets no total-length cap, because isValidLength accepts any value when its
 * limit is 0 or less.
 */
class DecimalDigitsInputFilter @JvmOverloads constructor(digitsBeforeZero: Int, digitsAfterZero: Int, private var maxLength: Int = 0) : InputFilter {

    /**
     * With 3 and 1, "123,4" matches while "1234" and "12.34" do not; a lone "." also matches
     * because both groups are optional.
     */
    private val pattern = Pattern.compile("([0-9]{1,"+digitsBeforeZero + "})?(([.,][0-9]{0,"+digitsAfterZero+"})?)")

    companion object {
        val WEIGHT_DIGITS_INPUT_FILTER = DecimalDigitsInputFilter(DecimalUtils.TRACK_WEIGHT_DIGITS_BEFORE_ZERO, DecimalUtils.WEIGHT_DEFAULT_SCALE)
        val BRITISH_WEIGHT_DIGITS_INPUT_FILTER = DecimalDigitsInputFilter(DecimalUtils.BRITISH_TRACK_WEIGHT_DIGITS_BEFORE_ZERO, DecimalUtils.BRITISH_WEIGHT_DEFAULT_SCALE, 2)
        val FOOD_DIARY_DIGITS_INPUT_FILTER = DecimalDigitsInputFilter(DecimalUtils.FOOD_DIARY_DIGITS_INPUT_LIMIT, DecimalUtils.DEFAULT_DOUBLE_SCALE, DecimalUtils.FOOD_DIARY_DIGITS_INPUT_LIMIT)
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val s = source.subSequence(start, end).toString()
        // Builds the text the field would hold after the edit; for example, typing "5" at the end
        // of "12" gives "125".
        val text = dest.subSequence(0, dstart).toString() + s + dest.subSequence(dend, dest.length).toString()
        val matcher = pattern.matcher(text)

        if (!DecimalUtils.isValidLength(text, maxLength)) {
            return String.EMPTY
        }

        // using a Pattern for number limits. Return null if the Matcher is valid
        if (!matcher.matches() && text.isNotEmpty()) {
            if (source.isEmpty()) {
                // A deletion that would leave invalid text returns the removed span so it stays in
                // place; for example, removing "." from "123.4" would give "1234", which fails the
                // pattern.
                return dest.subSequence(dstart, dend)
            } else {
                return String.EMPTY
            }
        }

        return null
    }
}
