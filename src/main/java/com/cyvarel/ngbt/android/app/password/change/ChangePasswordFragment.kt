/*
 * Change-password form with three validated fields: old, new and confirmation password. The base
 * class calls initViews from onViewCreated, which attaches the field watchers and the save handler
 * once a view exists. Save sends the old and new passwords to the presenter, which reports back
 * through passwordChanged on success or the inherited showError on failure. The lazy rule list
 * also reads the view, so nothing may touch validationRules before onViewCreated.
 */
package com.cyvarel.ngbt.android.app.password.change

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
import com.cyvarel.ngbt.android.app.password.base.BasePasswordFragment
import com.cyvarel.ngbt.android.app.utils.validation.ValidationFormTextWatcher
import com.cyvarel.ngbt.android.app.utils.validation.rule.NotEmptyValidationRule
import com.cyvarel.ngbt.android.app.utils.validation.rule.PasswordConfirmationValidationRule
import com.cyvarel.ngbt.android.app.utils.validation.rule.PasswordValidationRule
import com.cyvarel.ngbt.android.app.utils.validation.rule.ValidationRule
import com.cyvarel.ngbt.android.app.view.validation.content.EditTextValidationView

class ChangePasswordFragment : BasePasswordFragment<ChangePasswordView, ChangePasswordPresenter>(), ChangePasswordView {

    /**
     * Built on first access and then cached; requireView throws IllegalStateException if this is
     * read while the fragment has no view. The confirmation rule takes both the new and the
     * confirm fields, while the other two rules each take one field.
     */
    override val validationRules: List<ValidationRule> by lazy {
        listOf(
                NotEmptyValidationRule(requireView().findViewById<EditTextValidationView>(R.id.oldPassword)),
                PasswordValidationRule(requireView().findViewById<EditTextValidationView>(R.id.newPassword)),
                PasswordConfirmationValidationRule(requireView().findViewById(R.id.newPassword), requireView().findViewById(R.id.confirmPassword))
        )
    }

    /**
     * The presenter is taken from the application's component graph, which supplies its injected
     * dependencies, rather than being constructed here.
     */
    override fun createPresenter(): ChangePasswordPresenter {
        return VhpApplication.getAppComponents().presenterChangePassword()
    }

    override fun getLayoutRes(): Int = R.layout.fragment_change_password

    override fun initViews() {
        listOf(requireView().findViewById<EditTextValidationView>(R.id.oldPassword),
                requireView().findViewById<EditTextValidationView>(R.id.newPassword),
                requireView().findViewById<EditTextValidationView>(R.id.confirmPassword))
                .forEach {
                    // A separate watcher wrapping this form is attached to each of the three
                    // fields, so edits in any of them reach the form.
                    it.addTextChangedListener(ValidationFormTextWatcher(this))
                }
        requireView().findViewById<Button>(R.id.saveButton).setOnSingleClickListener {
            // The submit steps run inside the block passed to validateForm. The error view is
            // hidden before the request, so a message from an earlier failed attempt does not stay
            // on screen while the new one runs.
            validateForm {
                activity?.hideKeyboard()
                requireView().findViewById<TextView>(R.id.errorView).visibility = View.GONE
                // Only the old and new field texts are sent; the confirmation field is used by its
                // validation rule and never leaves the form.
                presenter.changePassword(requireView().findViewById<EditTextValidationView>(R.id.oldPassword).text, requireView().findViewById<EditTextValidationView>(R.id.newPassword).text)

            }
        }
    }

    override fun updateActionButton(isFormValid: Boolean) {
        requireView().findViewById<Button>(R.id.saveButton).isEnabled = isFormValid
    }

    /**
     * Called by the presenter after a successful request. The dialog is built with the negative
     * button hidden and with cancelable and touchable-outside both set to false, so OK is the one
     * button left to close it.
     */
    override fun passwordChanged() {
        AppointmentDialog.Builder()
                .setTitleRes(R.string.change_password_dialog_title_success)
                .setMessageRes(R.string.change_password_dialog_message_success)
                .hideNegative(true)
                .setPositiveButtonNameRes(R.string.ok)
                .setTouchableOutside(false)
                .setCancelable(false)
                .setListener(object : SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment) {
                        super.onDialogPositiveClick(dialog)
                        // Finishing the host activity leaves the screen. activity is null once the
                        // fragment is detached, and then nothing is finished.
                        activity?.finish()
                    }
                })
                .create()
                .show(childFragmentManager, null)
    }
}
