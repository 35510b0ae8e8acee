package com.cyvarel.ngbt.android.app.utils.validation.rule

import android.view.View
import com.cyvarel.ngbt.android.app.R

/**
 * A new password: at least [MIN_LENGTH] characters, with a letter and a digit, and no blanks.
 */
class PasswordValidationRule(field: View?) : FieldValidationRule(field, R.string.invalid_password) {
    override fun isValid(): Boolean = text.let { password ->
        password.length >= MIN_LENGTH && password.none(Char::isWhitespace) &&
            password.any(Char::isLetter) && password.any(Char::isDigit)
    }

    companion object {
        const val MIN_LENGTH = 8
    }
}
