package com.cyvarel.ngbt.android.app.utils.validation

import com.cyvarel.ngbt.android.app.utils.validation.rule.ValidationRule

/**
 * A form whose fields follow [validationRules]: its action button is enabled while all rules
 * hold, and it is sent only when they do.
 */
interface ValidationForm {
    val validationRules: List<ValidationRule>

    fun updateActionButton(isFormValid: Boolean)

    /** Checks the rules quietly and enables the action button by the result. */
    fun checkForm() = updateActionButton(validationRules.all { it.isValid() })

    /**
     * Checks every rule, showing the errors on the fields, and runs [onValid] when all hold.
     */
    fun validateForm(onValid: () -> Unit = {}): Boolean {
        val isFormValid = validationRules.map { it.validate() }.all { it }
        if (isFormValid) onValid()
        return isFormValid
    }
}
