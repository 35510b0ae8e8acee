/*
 * Lets the user set a new password by entering it twice along with a security code. Three
 * validation rules check the fields, and the save button is enabled or disabled from the form's
 * validity. On save, the fragment hides the keyboard, clears earlier result messages and passes
 * the new password and code to the presenter. The presenter then calls passwordUpdated, which
 * shows a dialog that closes the activity. Every view is looked up through requireView, so these
 * members work only while the fragment's view exists.
 */
package com.cyvarel.ngbt.android.app.password.reset

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.password.base.BasePasswordFragment
import com.cyvarel.ngbt.android.app.utils.validation.ValidationFormTextWatcher
import com.cyvarel.ngbt.android.app.utils.validation.rule.NotEmptyValidationRule
import com.cyvarel.ngbt.android.app.utils.validation.rule.PasswordConfirmationValidationRule
import com.cyvarel.ngbt.android.app.utils.validation.rule.PasswordValidationRule
import com.cyvarel.ngbt.android.app.utils.validation.rule.ValidationRule
import com.cyvarel.ngbt.android.app.view.validation.content.EditTextValidationView

class ResetPasswordFragment : BasePasswordFragment<ResetPasswordView, ResetPasswordPresenter>(),
        ResetPasswordView {

    /**
     * Being lazy, the list is built on first access, which must come after the view is created or
     * requireView throws. The confirmation rule compares the confirmation field against the
     * new-password field.
     */
    override val validationRules: List<ValidationRule> by lazy {
        val newPassword = requireView().findViewById<EditTextValidationView>(R.id.newPassword)
        val confirmPassword = requireView().findViewById<EditTextValidationView>(R.id.confirmPassword)
        val securityCode = requireView().findViewById<EditTextValidationView>(R.id.securityCode)
        listOf(
                PasswordValidationRule(newPassword),
                PasswordConfirmationValidationRule(newPassword, confirmPassword),
                NotEmptyValidationRule(securityCode)
        )
    }

    override fun createPresenter(): ResetPasswordPresenter {
        return VhpApplication.getAppComponents().presenterResetPassword()
    }

    override fun initViews() {
        listOf<EditTextValidationView>(requireView().findViewById<EditTextValidationView>(R.id.newPassword),
                requireView().findViewById<EditTextValidationView>(R.id.confirmPassword),
                requireView().findViewById<EditTextValidationView>(R.id.securityCode)).forEach {
            // Each field gets its own watcher built with this fragment, so an edit in any of the
            // three fields feeds the form's validation.
            it.addTextChangedListener(ValidationFormTextWatcher(this))
        }
        requireView().findViewById<Button>(R.id.saveButton).setOnSingleClickListener { validateForm {
            activity?.apply { hideKeyboard(this) }

            // Both result messages are hidden before a new request so a message from an earlier
            // attempt does not stay on screen.
            requireView().findViewById<TextView>(R.id.errorView).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.successView).visibility = View.GONE

            // Only the new password and security code are sent; the confirmation field is checked
            // locally by its rule.
            presenter.resetPassword(
                    requireView().findViewById<EditTextValidationView>(R.id.newPassword).text,
                    requireView().findViewById<EditTextValidationView>(R.id.securityCode).text
            )
        } }
    }

    override fun updateActionButton(isFormValid: Boolean) {
        requireView().findViewById<Button>(R.id.saveButton).isEnabled = isFormValid
    }

    override fun getLayoutRes(): Int { return R.layout.fragment_reset_password}

    override fun onResume() {
        super.onResume()
        // The toolbar title is set again on every resume.
        activity?.setToolbarTitle(getString(R.string.reset_password_title))
    }

    override fun passwordUpdated() {
        // Because the dialog is neither cancelable nor dismissed by an outside touch, the positive
        // button is the only way out, and it finishes the host activity.
        AppointmentDialog.Builder()
                .setTitleRes(R.string.change_password_dialog_title_success)
                .setMessageRes(R.string.password_changed)
                .hideNegative(true)
                .setPositiveButtonNameRes(R.string.ok)
                .setTouchableOutside(false)
                .setCancelable(false)
                .setListener(object: SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment) {
                        super.onDialogPositiveClick(dialog)
                        activity?.finish()
                    }
                })
                .create().show(childFragmentManager, null)
    }
}
