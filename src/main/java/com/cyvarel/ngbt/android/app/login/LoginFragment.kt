/*
 * Runs the login screen: it collects an email and a password, validates them and hands them to the
 * presenter, then reacts to the presenter through the LoginView callbacks by navigating, showing
 * errors or showing a progress dialog. When the view is created, the fragment wires the watchers
 * and listeners, handles any unauthorized-error argument, and then either shows a rooted-device
 * dialog or loads the stored credentials. On each resume it tries biometric auth, which fills the
 * fields and goes through the same login path as a manual tap. Nearly every method reaches views
 * through view!!, so they must run only while the view exists.
 */
package com.cyvarel.ngbt.android.app.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.extensions.moveEditorToEnd
import com.cyvarel.ngbt.android.app.extensions.setOnEditorActionListener
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.AuthCredentials
import com.cyvarel.ngbt.android.app.preference.SettingsPreference
import com.cyvarel.ngbt.android.app.server.ServerManager
import com.cyvarel.ngbt.android.app.utils.AppUtils
import com.cyvarel.ngbt.android.app.utils.DialogUtils
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.PedometerUtils
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import com.cyvarel.ngbt.android.app.utils.biometricauth.BiometricAuthManager
import com.cyvarel.ngbt.android.app.utils.espresso.EspressoIdlingResource
import com.cyvarel.ngbt.android.app.utils.validation.ValidationForm
import com.cyvarel.ngbt.android.app.utils.validation.ValidationFormTextWatcher
import com.cyvarel.ngbt.android.app.utils.validation.rule.EmailValidationRule
import com.cyvarel.ngbt.android.app.utils.validation.rule.NotEmptyValidationRule
import com.cyvarel.ngbt.android.app.utils.validation.rule.ValidationRule
import com.cyvarel.ngbt.android.app.view.validation.content.EditTextValidationView
import javax.inject.Inject

class LoginFragment : BaseMvpFragment<LoginView, LoginPresenter>(), LoginView, ValidationForm {

    @Inject
    lateinit var biometricAuthManager: BiometricAuthManager

    @Inject
    lateinit var serverManager: ServerManager

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var settingsPreference: SettingsPreference

    override fun getLayoutRes(): Int = R.layout.fragment_login

    /**
     * Built from the current view on each access; it must not be touched before the view
     * exists.
     */
    override val validationRules: List<ValidationRule>
        get() {
            // Each access builds new rules: login first with an email check on the whole field
            // view, then password with a not-empty check on its inner editText.
            val loginField = view!!.findViewById<EditTextValidationView>(R.id.loginField)
            val passwordField = view!!.findViewById<EditTextValidationView>(R.id.passwordField)
            return listOf(
                    EmailValidationRule(loginField),
                    NotEmptyValidationRule(passwordField.editText)
            )
        }

    override fun createPresenter(): LoginPresenter {
        return VhpApplication.getAppComponents().loginPresenter()
    }

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance, and with it the presenter, across configuration changes.
        retainInstance = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resets the registration flag every time the login view is built, including after
        // returning from another screen.
        settingsPreference.isInRegistration = false

        initViews()
        // The error is handled before the credential load below, so presenter.clearData runs
        // before initStoredCredentials on the same pass.
        handleUnauthorizedError()
        isDeviceRooted(arguments) {
            presenter.initStoredCredentials()
        }
    }

    private fun handleUnauthorizedError() {
        // A missing argument gives null and skips the block, but a value of another type makes
        // this cast throw.
        val error = FragmentUtils.getSerializableArg(this, "UNAUTHORISED_ERROR_KEY") as Error4xxEntity?
        if (error != null){
            val context = requireContext()
            PedometerUtils.cancelPedometerSync(context)
            PedometerUtils.cancelPedometerService(context)
            presenter.clearData()
            // Falls back to the common auth message when the error, its code or the code's UI name
            // is null.
            showAuthError(error.error?.code?.getUiName(context)?: getString(R.string.auth_error_common))
        }
    }

    private fun initViews() {
        // Both fields register watchers bound to this form, so editing either one reaches
        // ValidationForm.
        view!!.findViewById<EditTextValidationView>(R.id.loginField).editText?.addTextChangedListener(ValidationFormTextWatcher(this))
        view!!.findViewById<EditTextValidationView>(R.id.passwordField).editText?.addTextChangedListener(ValidationFormTextWatcher(this))
        initClickListeners()
        initBuildVersion()
    }

    override fun onResume() {
        super.onResume()

        initServerViews()

        // Runs on every resume, and the stored login and password go through
        // onBiometricAuthSuccess, not straight to the presenter.
        biometricAuthManager.tryToStartAuth(this) {
            onBiometricAuthSuccess(it.login, it.password)
        }
    }

    private fun initClickListeners() {
        // The keyboard's Go action on the password field starts the same flow as the login button.
        view!!.findViewById<EditTextValidationView>(R.id.passwordField).editText?.setOnEditorActionListener(EditorInfo.IME_ACTION_GO) { onLoginClick() }
        view!!.findViewById<Button>(R.id.loginButton).setOnSingleClickListener { onLoginClick() }
        view!!.findViewById<TextView>(R.id.forgotPasswordLink).setOnSingleClickListener { navigator.navigateToForgotPassword(activity) }
        view!!.findViewById<TextView>(R.id.contactSupport).setOnSingleClickListener { contactSupport() }
        view!!.findViewById<TextView>(R.id.privacyPolicy).setOnSingleClickListener {
            navigator.navigateToPrivacyPolicy(activity)
        }
        initImpressumClickListener()
    }

    private fun initBuildVersion() {
        view!!.findViewById<TextView>(R.id.version).run {
            visibility = View.VISIBLE
            text = AppUtils.getBuildVersionNumber(requireContext())
        }
    }

    private fun contactSupport() {
        activity?.hideKeyboard()

        presenter.getSupportEmailForNeedCode()
    }

    private fun onLoginClick() = validateForm {
        // Each login attempt marks biometric auth unavailable, including attempts started by a
        // biometric success.
        biometricAuthManager.setAuthUnavailable()

        activity?.hideKeyboard()
        // INVISIBLE hides the old error but keeps its space in the layout, so the form does not
        // shift.
        view!!.findViewById<TextView>(R.id.errorView).visibility = View.INVISIBLE

        // The credentials are read from the fields at tap time, so text filled in by setLogin or
        // biometric auth is what gets sent.
        val credentials = AuthCredentials(view!!.findViewById<EditTextValidationView>(R.id.loginField).text,
                view!!.findViewById<EditTextValidationView>(R.id.passwordField).text)

        presenter.doLoginAndGetToken(credentials)
    }

    private fun initServerViews() {}

    override fun setLogin(login: String) {
        // An empty login leaves both the field and the focus unchanged. A non-empty login is
        // filled in, and focus moves to the password.
        if (login.isNotEmpty()) {
            view!!.findViewById<EditTextValidationView>(R.id.loginField).setText(login)
            view!!.findViewById<EditTextValidationView>(R.id.passwordField).requestFocus()
        }
    }

    override fun openImpressumLink(impressumUrl: String) {
        navigator.navigateToImpressumInformation(activity, impressumUrl)
    }

    override fun updateActionButton(isFormValid: Boolean) {
        view!!.findViewById<Button>(R.id.loginButton).isEnabled = isFormValid
    }

    override fun showProgressConnecting() {
        // hideProgress runs before the new dialog is assigned, so progressDialog holds only the
        // newest dialog.
        hideProgress()
        // Marks the app busy for Espresso UI tests while the connecting dialog is up.
        EspressoIdlingResource.setBusy()
        DialogUtils.getProgressDialogWithMessage(requireContext(), getString(R.string.connecting_server)).let {
            progressDialog = it
            progressDialog?.show()
        }
    }

    override fun startRegistration(intent: Intent) {
        // The buttons and links stop taking clicks before the new activity starts and this one
        // finishes.
        setViewsClickable(false)
        activity?.startActivity(intent)
        activity?.finish()
    }

    override fun showAuthError(errorText: String) {
        view!!.findViewById<TextView>(R.id.errorView).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.errorView).text = errorText
    }

    override fun showInvalidWlError(wlPrefix: String) {
        navigator.navigateToInvalidWl(activity, wlPrefix)
    }

    /**
     * Shows its message in the same errorView, with the same effect as showAuthError.
     */
    override fun showOpenImpressumUrlError(errorText: String) {
        view!!.findViewById<TextView>(R.id.errorView).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.errorView).text = errorText
    }

    override fun startNewEmail(email: String?, subject: String?, body: String?) {
        navigator.navigateToNewEmail(activity, email, subject, body)
    }

    override fun loginSuccessful() {
        // Clicks are turned off before navigating, the same as in startRegistration.
        setViewsClickable(false)
        navigator.navigateToOverview(activity)
    }

    private fun initImpressumClickListener() {
        // The impressum link is enabled, shown and wired only when this white-label check passes.
        // Otherwise it keeps its layout state.
        if (WhiteLabelUtils.isModulife()) {
            view!!.findViewById<TextView>(R.id.impressum).run {
                isEnabled = true
                visibility = View.VISIBLE
                setOnSingleClickListener {
                    presenter.getImpressumUrl()
                }
            }
        }
    }

    private fun onBiometricAuthSuccess(login: String, password: String) {
        // If either stored value is empty, the common error is shown and no login is tried.
        if (login.isEmpty() || password.isEmpty()) {
            showAuthError(getString(R.string.auth_error_common))
        } else {
            view!!.findViewById<EditTextValidationView>(R.id.loginField).setText(login)
            view!!.findViewById<EditTextValidationView>(R.id.passwordField).setText(password)
            // Puts the cursor after the filled password, then onLoginClick validates the form
            // again as for a manual tap.
            view!!.findViewById<EditTextValidationView>(R.id.passwordField).editText?.moveEditorToEnd()
            onLoginClick()
        }
    }

    private fun setViewsClickable(isClickable: Boolean) {
        // Only these four controls change. The input fields and the impressum link keep their
        // state.
        view!!.findViewById<Button>(R.id.loginButton).isClickable = isClickable
        view!!.findViewById<TextView>(R.id.forgotPasswordLink).isClickable = isClickable
        view!!.findViewById<TextView>(R.id.contactSupport).isClickable = isClickable
        view!!.findViewById<TextView>(R.id.privacyPolicy).isClickable = isClickable
    }

    private fun isDeviceRooted(arguments: Bundle?, action: () -> Unit) {
        // With null arguments, neither the dialog nor the action runs. A true flag passes the
        // action to the rooted-device dialog, and a false or missing flag runs it at once.
        arguments?.let {
            if (it.getBoolean("IS_DEVICE_ROOTED", false)) {
                DialogUtils.showDeviceIsRootedDialog(requireActivity(), childFragmentManager, action)
            } else { action() }
        }
    }
}
