/*
 * Checks the field's text with Validator.EMAIL, which trims it first, so a blank field fails and
 * shows the invalid-email message.
 */
package com.cyvarel.ngbt.android.app.utils.validation.rule

import android.view.View
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.validation.Validator

/**
 * The field holds an e-mail address.
 */
class EmailValidationRule(field: View?) : FieldValidationRule(field, R.string.invalid_email) {
    override fun isValid(): Boolean = Validator.EMAIL.isValid(text)
}
