/*
 * Shows the second registration step, where the user edits first name, last name and email, plus a
 * caregiver name that appears only for the Modulife white label. The fragment is built through
 * newInstance with a serializable request, and onViewCreated reads that request back under the
 * same key to prefill the fields. Text watchers on the three required fields tie editing to the
 * validation rules, and updateActionButton enables or disables the next button. Submission goes to
 * the presenter, which calls back into showError, moveToNextStep or closeRegistration. Forward
 * navigation and closing both act only when the host activity is a RegistrationActivity.
 */
package com.cyvarel.ngbt.android.app.registration.step2

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.network.entity.registration.RegistrationStepTwoEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.registration.RegistrationStepTwoRequest
import com.cyvarel.ngbt.android.app.registration.Logoutable
import com.cyvarel.ngbt.android.app.registration.RegistrationActivity
import com.cyvarel.ngbt.android.app.terms.TermsAndConditionsFragment
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import com.cyvarel.ngbt.android.app.utils.validation.ValidationForm
import com.cyvarel.ngbt.android.app.utils.validation.ValidationFormTextWatcher
import com.cyvarel.ngbt.android.app.utils.validation.rule.EmailValidationRule
import com.cyvarel.ngbt.android.app.utils.validation.rule.NotEmptyValidationRule
import com.cyvarel.ngbt.android.app.utils.validation.rule.ValidationRule
import kotlinx.android.synthetic.main.fragment_registration_step_2.*

class RegistrationStep2Fragment : BaseMvpFragment<RegistrationStep2View, RegistrationStep2Presenter>(),
        RegistrationStep2View,
        Logoutable,
        ValidationForm {

    // The rules are built lazily so the synthetic view references are read on first use, after the
    // layout exists, rather than when the fragment object is constructed.
    override val validationRules: List<ValidationRule> by lazy {
        listOf(
                NotEmptyValidationRule(firstName),
                NotEmptyValidationRule(lastName),
                EmailValidationRule(email)
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(request: RegistrationStepTwoRequest): RegistrationStep2Fragment {
            val fragment = RegistrationStep2Fragment()
            // This key must match the one read in onViewCreated, or the form opens empty.
            fragment.arguments = bundleOf("REGISTRATION_STEP_TWO_DATA" to request)
            return fragment
        }
    }

    override fun createPresenter(): RegistrationStep2Presenter = VhpApplication.appComponents.registrationStep2Presenter()

    override fun getLayoutRes(): Int = R.layout.fragment_registration_step_2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateToolbarTitle()
        initViews()
        initCaregiverName()

        (FragmentUtils.getSerializableArg(this, "REGISTRATION_STEP_TWO_DATA") as RegistrationStepTwoRequest?)?.let { data ->
            initViewsData(data)
        }
    }

    private fun updateToolbarTitle() {
        // The title is formatted from the step_two and step_four string resources.
        val step = getString(R.string.registration_step, getString(R.string.step_two), getString(R.string.step_four))
        activity?.setToolbarTitle(step)
    }

    private fun initViews() {
        // Only these three fields get validation watchers, because the caregiver name has no rule
        // in validationRules.
        listOf(firstName, lastName, email).forEach { editText ->
            editText.addTextChangedListener(ValidationFormTextWatcher(this))
        }

        nextButton.setOnSingleClickListener {
            // The hide-keyboard, error-reset and submit steps run inside validateForm's block
            // rather than straight from the click.
            validateForm {
                activity?.hideKeyboard()
                errorView.visibility = View.GONE

                presenter.submitStepTwo(
                    firstName = firstName.getTrimmedText(),
                    lastName = lastName.getTrimmedText(),
                    email = email.text,
                    // caregiver name is only sent for the Modulife white label
                    caregiverName = if (WhiteLabelUtils.isModulife()) caregiverName.text?.trim()?.toString() else null
                )
            }
        }
    }

    private fun initViewsData(data: RegistrationStepTwoRequest) {
        firstName.setText(data.firstName)
        lastName.setText(data.lastName)
        email.setText(data.email)
        caregiverName.setText(data.caregiverName)
        // Validation runs once after prefilling so the next button reflects the restored values
        // and not only later edits.
        validateForm()
    }

    private fun initCaregiverName() {
        // This uses the same white-label check as the submit handler, so the field is shown
        // exactly when its value is sent.
        val showCaregiverName = WhiteLabelUtils.isModulife()
        caregiverNameTitle.isVisible = showCaregiverName
        caregiverName.isVisible = showCaregiverName
    }

    override fun updateActionButton(isFormValid: Boolean) {
        nextButton.isEnabled = isFormValid
    }

    override fun showError(error: Throwable?) {
        // An error without a message, or a null error, falls back to the common server error
        // string.
        errorView.text = error?.message ?: getString(R.string.server_error_common)
        errorView.visibility = View.VISIBLE
    }

    override fun moveToNextStep(data: RegistrationStepTwoEntity) {
        val nextFragment = TermsAndConditionsFragment.newInstance(data)
        (activity as? RegistrationActivity)?.replaceRegistrationFragment(nextFragment)
    }

    override fun closeRegistration() {
        (activity as? RegistrationActivity)?.closeRegistrationStep()
    }

    override fun logout() {
        presenter.logout()
    }
}
