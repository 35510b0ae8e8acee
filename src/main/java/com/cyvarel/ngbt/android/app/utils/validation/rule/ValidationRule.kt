package com.cyvarel.ngbt.android.app.utils.validation.rule

/**
 * A rule a form field must keep before the form is sent.
 */
interface ValidationRule {
    /** Checks the field without telling the user. */
    fun isValid(): Boolean

    /** Checks the field and shows the rule's error on it, or clears the error. */
    fun validate(): Boolean
}
