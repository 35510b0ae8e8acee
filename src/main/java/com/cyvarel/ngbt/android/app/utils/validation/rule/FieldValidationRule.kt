package com.cyvarel.ngbt.android.app.utils.validation.rule

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.cyvarel.ngbt.android.app.view.validation.content.EditTextValidationView

/**
 * A rule on the text of one field: an [EditTextValidationView] or a plain text field. The error
 * goes into the validation view, or onto the text field.
 */
abstract class FieldValidationRule(private val fieldView: View?, @StringRes private val errorMessageRes: Int) : ValidationRule {

    protected fun textOf(view: View?): String = when (view) {
        is EditTextValidationView -> view.getText()
        is TextView -> view.text.toString()
        else -> ""
    }

    protected val text: String
        get() = textOf(fieldView)

    override fun validate(): Boolean {
        val isValid = isValid()
        val message = if (isValid) null else fieldView?.context?.getString(errorMessageRes)
        when (val field = fieldView) {
            is EditTextValidationView -> if (message == null) field.setValidState(true) else field.showCustomError(message)
            is TextView -> field.error = message
        }
        return isValid
    }
}
