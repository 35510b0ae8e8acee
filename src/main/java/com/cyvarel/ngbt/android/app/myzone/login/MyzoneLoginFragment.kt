/*
 * Collects a login and password for linking a Myzone account and hands them to the presenter. Both
 * fields get a ValidationFormTextWatcher bound to this form, and updateActionButton receives the
 * form's validity to enable or disable the link button. Pressing the button or the keyboard Go
 * action runs the login steps inside validateForm, which hide the keyboard and call linkAccount.
 * The presenter then reports back through linkAccountSuccess or linkAccountFailed.
 */
package com.cyvarel.ngbt.android.app.myzone.login

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.extensions.setOnEditorActionListener
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.showLongToast
import com.cyvarel.ngbt.android.app.utils.validation.ValidationForm
import com.cyvarel.ngbt.android.app.utils.validation.ValidationFormTextWatcher
import com.cyvarel.ngbt.android.app.utils.validation.rule.EmailValidationRule
import com.cyvarel.ngbt.android.app.utils.validation.rule.NotEmptyValidationRule
import com.cyvarel.ngbt.android.app.utils.validation.rule.ValidationRule
import com.cyvarel.ngbt.android.app.view.validation.content.EditTextValidationView

class MyzoneLoginFragment : BaseMvpFragment<MyzoneLoginView, MyzoneLoginPresenter>(), MyzoneLoginView, ValidationForm {

    /**
     * Built lazily because it reads views through requireView(), so the first read must come after
     * the view exists; the two rules are then created once and reused.
     */
    override val validationRules: List<ValidationRule> by lazy {
        val emailField: EditTextValidationView = requireView().findViewById(R.id.loginField)
        // The password rule is given the inner EditText, which may be null, while the email rule
        // gets the whole validation view.
        val passwordField: EditText? = (requireView().findViewById(R.id.passwordField) as EditTextValidationView).editText
        listOf(
            EmailValidationRule(emailField),
            NotEmptyValidationRule(passwordField)
        )
    }

    override fun getLayoutRes() = R.layout.fragment_my_zone_login

    override fun createPresenter(): MyzoneLoginPresenter = VhpApplication.getAppComponents().myzoneLoginPresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initClickListeners()
    }

    /**
     * Fills the info text with the application title and attaches a ValidationFormTextWatcher to
     * each field's inner EditText, skipped when that EditText is null.
     */
    private fun initViews() {
        val loginInfoText: TextView = requireView().findViewById(R.id.loginInfoText)
        loginInfoText.text = getString(R.string.my_zone_authorize_info, getString(R.string.application_title))
        (requireView().findViewById(R.id.loginField) as EditTextValidationView).editText?.addTextChangedListener(ValidationFormTextWatcher(this))
        (requireView().findViewById(R.id.passwordField) as EditTextValidationView).editText?.addTextChangedListener(ValidationFormTextWatcher(this))
    }

    private fun initClickListeners() {
        (requireView().findViewById(R.id.passwordField) as EditTextValidationView).editText?.setOnEditorActionListener(EditorInfo.IME_ACTION_GO) { onLoginClick() }
        val loginButton: Button = requireView().findViewById(R.id.linkAccountButton)
        loginButton.setOnSingleClickListener { onLoginClick() }
    }

    private fun onLoginClick() {
        // The login steps run inside the block given to validateForm; login and password are read
        // from the fields at the moment the block runs.
        validateForm {
            activity?.apply { hideKeyboard(this) }
            val login: String = (requireView().findViewById(R.id.loginField) as EditTextValidationView).text
            val password: String = (requireView().findViewById(R.id.passwordField) as EditTextValidationView).text
            presenter.linkAccount(login, password)
        }
    }

    /**
     * Receives the form's validity and enables the link button only when it is true.
     */
    override fun updateActionButton(isFormValid: Boolean) {
        val loginButton: Button = requireView().findViewById(R.id.linkAccountButton)
        loginButton.isEnabled = isFormValid
    }

    override fun linkAccountSuccess() {
        activity?.apply { showLongToast(R.string.settings_my_zone_linked_success) }
        // RESULT_OK tells the launching screen that the account is now linked before this activity
        // closes.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * Only shows a toast; the activity stays open so the user can try again.
     */
    override fun linkAccountFailed() {
        activity?.apply { showLongToast(R.string.settings_my_zone_authorization_failed) }
    }
}
