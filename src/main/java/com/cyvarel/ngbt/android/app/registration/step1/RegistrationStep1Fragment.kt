/*
 * Collects and checks a new password for the first registration step, then hands it to the
 * presenter together with the security code from the fragment arguments. Both password fields get
 * a ValidationFormTextWatcher, and updateActionButton enables Next according to form validity.
 * Next runs validateForm and submits from inside it. The presenter answers through the view
 * callbacks: showError, moveToNextStep (which swaps in step two inside RegistrationActivity) or
 * showInvalidWl.
 */
package com.cyvarel.ngbt.android.app.registration.step1

import android.os.Bundle
import android.view.View

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.requestModel.registration.RegistrationStepTwoRequest
import com.cyvarel.ngbt.android.app.registration.RegistrationActivity
import com.cyvarel.ngbt.android.app.registration.step2.RegistrationStep2Fragment
import com.cyvarel.ngbt.android.app.utils.validation.ValidationForm
import com.cyvarel.ngbt.android.app.utils.validation.ValidationFormTextWatcher
import com.cyvarel.ngbt.android.app.utils.validation.rule.PasswordConfirmationValidationRule
import com.cyvarel.ngbt.android.app.utils.validation.rule.PasswordValidationRule
import com.cyvarel.ngbt.android.app.utils.validation.rule.ValidationRule

import kotlinx.android.synthetic.main.fragment_registration_step_1.*

import javax.inject.Inject

class RegistrationStep1Fragment : BaseMvpFragment<RegistrationStep1View, RegistrationStep1Presenter>(), RegistrationStep1View, ValidationForm {

    @Inject
    lateinit var navigator: Navigator

    override fun getLayoutRes(): Int = R.layout.fragment_registration_step_1

    /**
     * Built lazily on first use, after the view exists, because the rules take the synthetic view
     * fields. The confirmation rule compares confirmPassword against newPassword.
     */
    override val validationRules: List<ValidationRule> by lazy {
        listOf(
                PasswordValidationRule(newPassword),
                PasswordConfirmationValidationRule(newPassword, confirmPassword)
        )
    }

    override fun createPresenter(): RegistrationStep1Presenter = VhpApplication.getAppComponents().registrationStep1Presenter()

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the view inflated by super.onViewCreated, since both calls touch views or the
        // activity.
        initViews()
        updateToolbarTitle()
    }

    private fun initViews() {
        listOf(newPassword, confirmPassword).forEach { it.addTextChangedListener(ValidationFormTextWatcher(this)) }
        nextButton.setOnSingleClickListener {
            // The submit steps are passed as a block to validateForm, so the presenter is reached
            // only through that check. A previous error is hidden before each new attempt.
            validateForm {
                activity?.hideKeyboard()
                errorView.visibility = View.GONE
                // securityCode is an empty string when the REGISTRATION_CODE argument is absent.
                presenter.submitStepOne(securityCode, newPassword.text)
            }
        }
        newPassword.requestFocus()
    }

    private fun updateToolbarTitle() {
        // registration_step is formatted with the step_one and step_four strings as its two
        // arguments.
        val title = getString(R.string.registration_step, getString(R.string.step_one), getString(R.string.step_four))
        activity?.setToolbarTitle(title)
    }

    override fun showError(throwable: Throwable?) {
        // A null throwable or a null message both fall back to the generic server error text.
        errorView.text = throwable?.message ?: getString(R.string.server_error_common)
        errorView.visibility = View.VISIBLE
    }

    override fun updateActionButton(isFormValid: Boolean) {
        nextButton.isEnabled = isFormValid
    }

    /**
     * The safe cast means nothing happens if the host is not a RegistrationActivity.
     */
    override fun moveToNextStep(request: RegistrationStepTwoRequest) {
        (activity as? RegistrationActivity)?.replaceRegistrationFragment(RegistrationStep2Fragment.newInstance(request))
    }

    override fun showInvalidWl(wlPrefix: String) {
        navigator.navigateToInvalidWl(context, wlPrefix)
    }

    /**
     * Read again on every access; missing arguments or a missing key give String.EMPTY.
     */
    private val securityCode: String
        get() = arguments?.getString("REGISTRATION_CODE") ?: String.EMPTY
}
