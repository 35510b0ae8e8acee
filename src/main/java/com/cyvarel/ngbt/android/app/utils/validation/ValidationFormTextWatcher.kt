package com.cyvarel.ngbt.android.app.utils.validation

import com.cyvarel.ngbt.android.app.utils.SimpleTextWatcher

/**
 * Checks its form after each change of a field's text.
 */
class ValidationFormTextWatcher(private val form: ValidationForm) : SimpleTextWatcher() {
    override fun afterTextChanged(s: android.text.Editable?) = form.checkForm()
}
