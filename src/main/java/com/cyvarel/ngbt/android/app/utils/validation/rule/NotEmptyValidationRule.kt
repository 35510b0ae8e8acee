package com.cyvarel.ngbt.android.app.utils.validation.rule

import android.view.View
import com.cyvarel.ngbt.android.app.R

/**
 * The field holds more than blanks.
 */
class NotEmptyValidationRule(field: View?) : FieldValidationRule(field, R.string.required_field) {
    override fun isValid(): Boolean = text.isNotBlank()
}
