/*
 * Drives the form validation classes through four EditTexts on a Robolectric activity. Every field
 * carries a ValidationFormTextWatcher over the same form, so each setText re-checks the whole
 * form. The form reports its validity through updateActionButton, which is recorded in
 * buttonStates, and the tests read the last entry. validateForm is called directly to check that
 * the send lambda runs only when all four rules hold and that each failing field gets its error
 * text. The last test calls Validator's kinds without any form.
 */
package com.cyvarel.ngbt.android.app.utils.validation

import android.app.Activity
import android.widget.EditText
import com.cyvarel.ngbt.android.app.utils.validation.rule.EmailValidationRule
import com.cyvarel.ngbt.android.app.utils.validation.rule.NotEmptyValidationRule
import com.cyvarel.ngbt.android.app.utils.validation.rule.PasswordConfirmationValidationRule
import com.cyvarel.ngbt.android.app.utils.validation.rule.PasswordValidationRule
import com.cyvarel.ngbt.android.app.utils.validation.rule.ValidationRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The rules of the login and registration forms: the action button follows the fields as they are
 * typed, and a form is sent only when every rule holds, the errors shown on the fields otherwise.
 */
@RunWith(RobolectricTestRunner::class)
class ValidationRulesTest {

    /**
     * JUnit makes a new test instance for each test, so the activity, the fields and buttonStates
     * start fresh every time.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val email = EditText(activity)
    private val password = EditText(activity)
    private val confirmation = EditText(activity)
    private val code = EditText(activity)
    private val buttonStates = mutableListOf<Boolean>()

    private val registrationForm = object : ValidationForm {
        override val validationRules: List<ValidationRule> = listOf(
            EmailValidationRule(email), PasswordValidationRule(password),
            PasswordConfirmationValidationRule(password, confirmation), NotEmptyValidationRule(code)
        )

        override fun updateActionButton(isFormValid: Boolean) {
            buttonStates.add(isFormValid)
        }
    }

    init {
        // Property initializers and init blocks run in declaration order, so the fields and
        // registrationForm already exist when the watchers are attached.
        listOf(email, password, confirmation, code).forEach { it.addTextChangedListener(ValidationFormTextWatcher(registrationForm)) }
    }

    @Test
    fun `the action button is enabled once every field holds its rule`() {
        email.setText("jane.doe@example.com")
        password.setText("secret12")
        confirmation.setText("secret12")
        // The code field is still empty, so NotEmptyValidationRule keeps the form invalid although
        // the other three rules hold.
        assertFalse(buttonStates.last())
        code.setText("A1B2")
        assertTrue(buttonStates.last())
        // Editing only the confirmation turns the button off again, because the watcher re-checks
        // the password match as well.
        confirmation.setText("secret13")
        assertFalse(buttonStates.last())
    }

    @Test
    fun `an invalid form is not sent and its fields show why`() {
        email.setText("jane.doe@")
        // "short1" has six characters, fewer than the eight that the expected error text requires.
        password.setText("short1")
        confirmation.setText("short2")
        var sent = false

        assertFalse(registrationForm.validateForm { sent = true })

        assertFalse(sent)
        assertEquals("Please enter a valid e-mail address", email.error.toString())
        assertEquals("At least 8 characters, with a letter and a digit", password.error.toString())
        assertEquals("The passwords do not match", confirmation.error.toString())
        assertEquals("Required field", code.error.toString())

        email.setText("jane.doe@example.com")
        password.setText("longer12")
        confirmation.setText("longer12")
        code.setText("A1B2")
        assertTrue(registrationForm.validateForm { sent = true })
        assertTrue(sent)
        // An error set by the earlier failed validation is gone once the form passes.
        assertNull(email.error)
    }

    @Test
    fun `values are checked by kind`() {
        assertTrue(Validator.PHONE.isValid("+44 20 7946 0958"))
        assertFalse(Validator.PHONE.isValid("12-34"))
        assertTrue(Validator.BRITISH_POUNDS.isValid("13"))
        // 13 is accepted and 14 is refused, so the upper bound for this kind lies between them.
        assertFalse(Validator.BRITISH_POUNDS.isValid("14"))
        assertTrue(Validator.APP_VERSION.isValid("4.6.4.657"))
        assertFalse(Validator.APP_VERSION.isValid("4.6"))
    }
}
