package com.cyvarel.ngbt.android.app.utils.validation.rule

import android.view.View
import com.cyvarel.ngbt.android.app.R

/**
 * The confirmation field repeats the password; the error shows on the confirmation field.
 */
class PasswordConfirmationValidationRule(private val passwordField: View?, confirmationField: View?) :
    FieldValidationRule(confirmationField, R.string.passwords_do_not_match) {

    override fun isValid(): Boolean = text.isNotEmpty() && text == textOf(passwordField)
}
