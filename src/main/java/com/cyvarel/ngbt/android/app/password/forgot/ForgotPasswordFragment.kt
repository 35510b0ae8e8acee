/*
 * Collects an email address, validates it and hands it to ForgotPasswordPresenter, then renders
 * whatever the presenter reports back through the ForgotPasswordView methods. initViews wires the
 * email field's text watcher, the reset button and the support link. The reset button sends its
 * request from inside the validateForm block. A successful reset shows a one-button dialog and
 * then swaps in ResetPasswordFragment. The support link and the invalid-wl error both leave the
 * screen through Navigator.
 */
package com.cyvarel.ngbt.android.app.password.forgot

import android.view.View
import androidx.annotation.LayoutRes
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.extensions.replaceMainFragment
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.password.base.BasePasswordFragment
import com.cyvarel.ngbt.android.app.password.reset.ResetPasswordFragment
import com.cyvarel.ngbt.android.app.utils.validation.ValidationFormTextWatcher
import com.cyvarel.ngbt.android.app.utils.validation.rule.EmailValidationRule
import com.cyvarel.ngbt.android.app.utils.validation.rule.ValidationRule
import com.cyvarel.ngbt.android.app.view.validation.content.EditTextValidationView
import kotlinx.android.synthetic.main.fragment_forgot_password.*
import javax.inject.Inject

class ForgotPasswordFragment : BasePasswordFragment<ForgotPasswordView, ForgotPasswordPresenter>(),
        ForgotPasswordView {

    @Inject
    lateinit var navigator: Navigator

    override fun createPresenter(): ForgotPasswordPresenter = VhpApplication.appComponents.forgoPasswordPresenter()

    override fun injectDependencies() = VhpApplication.appComponents.inject(this)

    @LayoutRes
    override fun getLayoutRes(): Int = R.layout.fragment_forgot_password

    /**
     * Built on first access from the inflated view. view!! throws if this is read before the view
     * exists or after it is destroyed. The lazy value keeps the first view's
     * EditTextValidationView even if the view is later recreated.
     */
    override val validationRules: List<ValidationRule> by lazy {
        val emailInput = view!!.findViewById<EditTextValidationView>(R.id.restoreEmail)
        listOf(EmailValidationRule(emailInput))
    }

    override fun initViews() {
        val wl = getString(R.string.application_title)

        infoForgotPassword.text = getString(R.string.forgot_your_password_text, wl)
        // The watcher is given this fragment, which implements updateActionButton to enable or
        // disable the reset button.
        restoreEmail.addTextChangedListener(ValidationFormTextWatcher(this))
        resetPasswordButton.setOnSingleClickListener {
            // The request is sent from the validateForm block. First the keyboard is hidden and
            // the previous error is set to INVISIBLE, which keeps its layout space.
            validateForm {
                activity?.hideKeyboard()
                errorView.visibility = View.INVISIBLE
                presenter.sendRequestToResetPassword(restoreEmail.text)
            }
        }
        // The address arrives later through openNewEmail. If the response has no email, nothing
        // opens.
        supportLink.setOnSingleClickListener {
            activity?.hideKeyboard()
            presenter.getSupportEmail()
        }
    }

    override fun updateActionButton(isFormValid: Boolean) {
        resetPasswordButton.isEnabled = isFormValid
    }

    override fun onResume() {
        super.onResume()
        // Sets the toolbar title again on every resume, alongside the activity's
        // getToolbarTitleRes.
        activity?.setToolbarTitle(getString(R.string.forgot_password_title))
    }

    override fun openResetPassword() = replaceMainFragment(ResetPasswordFragment(), true)

    /**
     * The dialog goes into childFragmentManager with a null tag and shows only the OK button.
     */
    override fun showRequestPasswordRestorationSuccess() {
        AppointmentDialog.Builder()
                .setMessageRes(R.string.reset_forgot_password_popup_message)
                .setPositiveButtonNameRes(R.string.ok)
                .hideNegative(true)
                .setClosableAfterCollapse(true)
                .create()
                .show(childFragmentManager, null)
    }

    override fun openNewEmail(email: String) = navigator.navigateToNewEmail(activity, email)

    /**
     * The white-label prefix comes from the server error message that
     * ResponseCallbackWithHandleInvalidWl extracts.
     */
    override fun showInvalidWl(wlPrefix: String) = navigator.navigateToInvalidWl(context, wlPrefix)
}
