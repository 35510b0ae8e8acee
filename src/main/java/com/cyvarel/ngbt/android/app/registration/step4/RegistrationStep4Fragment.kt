/*
 * Runs the fourth registration step: it asks the presenter for patient settings, then fills six
 * containers with child section fragments built from those settings and the step-three entity in
 * its arguments. The children are kept as one RegistrationChildCallback list, which validation,
 * upload data collection and the phone country-code update all loop over. Either action button
 * validates every section, disables both buttons and hands a request to the presenter. The
 * presenter answers through uploadDataSuccess, which navigates on, or uploadDataError, which
 * re-enables the buttons and shows a dialog. loadData clears the old children at once, and setData
 * adds new ones when settings arrive.
 */
package com.cyvarel.ngbt.android.app.registration.step4

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.Country
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.network.entity.registration.RegistrationStepThreeEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.registration.RegistrationStepFourRequest
import com.cyvarel.ngbt.android.app.registration.Logoutable
import com.cyvarel.ngbt.android.app.registration.RegistrationActivity
import com.cyvarel.ngbt.android.app.registration.step4.base.RegistrationChildCallback
import com.cyvarel.ngbt.android.app.registration.step4.contact.RegistrationContactInformationFragment
import com.cyvarel.ngbt.android.app.registration.step4.language.RegistrationLanguageFragment
import com.cyvarel.ngbt.android.app.registration.step4.personal.PersonalInformationFragment
import com.cyvarel.ngbt.android.app.registration.step4.phones.RegistrationPhonesInformationFragment
import com.cyvarel.ngbt.android.app.registration.step4.procedure.RegistrationProcedureDetailsFragment
import com.cyvarel.ngbt.android.app.registration.step4.userdetails.RegistrationUserDetailsFragment
import com.cyvarel.ngbt.android.app.utils.AppUtils
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import com.cyvarel.ngbt.android.app.view.tooltip.InfoIconTooltipShowingCallback
import com.cyvarel.ngbt.android.app.view.tooltip.TooltipManager
import kotlinx.android.synthetic.main.fragment_registration_step_4.*
import javax.inject.Inject

/**
 * A load-content-error fragment whose content is PatientSettings; logout requests are passed
 * straight to the presenter.
 */
class RegistrationStep4Fragment : BaseLceFragment<RelativeLayout, PatientSettings, RegistrationStep4View, RegistrationStep4Presenter>(), RegistrationStep4View, Logoutable {

    @Inject
    lateinit var navigator: Navigator

    /**
     * Settings kept from the last setData call; while null, uploadData builds no request and does
     * nothing.
     */
    private var settingsEntity: SettingsEntity? = null
    /**
     * The six child sections in display order; empty before setData and after
     * removeChildFragments, and only sections in this list are validated or asked for upload data.
     */
    private var childCallbacks = emptyList<RegistrationChildCallback>()

    /**
     * Built on the first info-icon click and torn down in onPause.
     */
    private val tooltipManager: TooltipManager by lazy {
        TooltipManager(InfoIconTooltipShowingCallback())
    }

    companion object {
        @JvmStatic
        fun newInstance(entity: RegistrationStepThreeEntity) =
            RegistrationStep4Fragment().apply {
                // This key must match the one read back in setData.
                arguments = bundleOf(Pair("REGISTRATION_STEP_FOUR_DATA", entity))
            }
    }

    override fun injectDependencies() = VhpApplication.appComponents.inject(this)
    override fun createPresenter() = VhpApplication.appComponents.registrationStep4Presenter()

    override fun getLayoutRes() = R.layout.fragment_registration_step_4

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateToolbarTitle()
        registrationNoteText.setText(StringUtils.fromHtml(getString(R.string.registration_connect_device_note)))
        initClickListeners()
        // Starts the first load; the pullToRefresh flag is not used by loadData.
        loadData(false)
    }

    private fun updateToolbarTitle() {
        val title = getString(R.string.registration_step,
                getString(R.string.step_four),
                getString(R.string.step_four))
        activity?.setToolbarTitle(title)
    }

    private fun initClickListeners() {
        infoIcon.setOnClickListener {
            tooltipManager.onClickView(infoIcon, R.string.registration_connect_device_tooltip_text, Gravity.TOP)
        }
        // Both buttons share validation and differ only in the finish flag given to
        // presenter.uploadData: false here, true for the finish button.
        connectDeviceButton.setOnSingleClickListener { validate { onValidationSuccess(false) } }
        finishRegistrationButton.setOnSingleClickListener { validate { onValidationSuccess(true) } }
    }

    override fun onPause() {
        super.onPause()

        tooltipManager.destroyTooltip()
    }

    override fun loadData(pullToRefresh: Boolean) {
        presenter.loadData()
        // Drops the current sections at once, so a reload shows none until setData builds fresh
        // ones.
        removeChildFragments()
    }

    override fun setData(data: PatientSettings) {
        settingsEntity = data.settings
        (FragmentUtils.getSerializableArg(this, "REGISTRATION_STEP_FOUR_DATA") as RegistrationStepThreeEntity?)?.let {
            replaceChildFragments(RegistrationStep4Data(it, data))
        }
    }

    private fun removeChildFragments() {
        if (childCallbacks.isNotEmpty()) {
            val transaction = childFragmentManager.beginTransaction()
            for (fragment in childCallbacks) {
                // Each entry was created as a fragment in replaceChildFragments, so the cast
                // holds.
                transaction.remove(fragment as Fragment)
            }
            transaction.commit()
            // Resetting the list makes a second call a no-op and keeps removed sections out of
            // validation.
            childCallbacks = emptyList()
        }
    }

    private fun replaceChildFragments(data: RegistrationStep4Data) {
        val userDetailsFragment = RegistrationUserDetailsFragment.newInstance(data)
        val contactInformationFragment = RegistrationContactInformationFragment.newInstance(data)
        val phonesInformationFragment = RegistrationPhonesInformationFragment.newInstance(data)
        val personalInformationFragment = PersonalInformationFragment.newInstance(data)
        val procedureDetailsFragment = RegistrationProcedureDetailsFragment.newInstance(data)
        val languagesFragment = RegistrationLanguageFragment.newInstance(data)
        // This order sets the order in which validation and updateDataForUpload visit the
        // sections.
        childCallbacks = listOf(
                userDetailsFragment,
                contactInformationFragment,
                phonesInformationFragment,
                personalInformationFragment,
                procedureDetailsFragment,
                languagesFragment)

        // One transaction swaps all six containers, so the sections are shown together.
        childFragmentManager.beginTransaction()
                .replace(R.id.userDetailsContainer, userDetailsFragment)
                .replace(R.id.contactInformationContainer, contactInformationFragment)
                .replace(R.id.phonesContainer, phonesInformationFragment)
                .replace(R.id.personalInformationContainer, personalInformationFragment)
                .replace(R.id.procedureDetailsContainer, procedureDetailsFragment)
                .replace(R.id.languagesContainer, languagesFragment)
                .commit()
    }

    // Runs successBlock only if every child section is valid, otherwise lists the missing required fields
    private fun validate(successBlock: () -> Unit) {
        val invalidFields = mutableSetOf<RequiredField>()
        var isDataValid = true
        // Every section is checked, not just the first failing one; the set merges duplicate
        // fields reported by more than one section.
        childCallbacks
                .filter { !it.isEnteredDataValid() }
                .forEach {
                    invalidFields.addAll(it.getInvalidRequiredFields())
                    isDataValid = false
                }

        if (isDataValid) {
            successBlock()
        } else if (invalidFields.isNotEmpty()) {
            showValidationErrorDialog(invalidFields)
        }
    }

    private fun onValidationSuccess(finish: Boolean) {
        activity?.hideKeyboard()
        // Disabled so a second click cannot start another upload; they are re-enabled only in
        // uploadDataError.
        connectDeviceButton.isEnabled = false
        finishRegistrationButton.isEnabled = false
        uploadData(finish)
    }

    private fun uploadData(finish: Boolean) {
        // A local copy lets the mutable property be used as non-null inside let.
        val settingsEntity = settingsEntity
        settingsEntity?.let { entity ->
            val data = RegistrationStepFourRequest()
            updateDataForUpload(entity, data)
            presenter.uploadData(data, entity, finish)
        }
    }

    private fun updateDataForUpload(entity: SettingsEntity, data: RegistrationStepFourRequest) {
        // The SMS checkbox is written both into the settings entity and into the request before
        // each section adds its own fields.
        entity.apply { isAllowTextMessages = allowSms.isChecked }
        data.isAllowTextMessages = allowSms.isChecked

        childCallbacks.forEach { it.updateDataForUpload(entity, data) }
    }

    private fun showValidationErrorDialog(invalidFields: Set<RequiredField>) {
        val invalidFieldsMessage = StringBuilder()
        val context = requireContext()

        // Looping over the enum instead of the set lists fields in enum declaration order; for
        // example, two invalid fields appear in declaration order whatever order the sections
        // reported them.
        RequiredField.values().forEach { field ->
            if (invalidFields.contains(field)) {
                // Each item gets the primary pink color as a hex string plus the field's display
                // name; the dialog renders the joined message as HTML.
                val invalidFieldItem = getString(R.string.required_info_item,
                        AppUtils.getHexColorString(context, R.color.primary_pink),
                        field.getUiName(context)
                )
                invalidFieldsMessage.append(invalidFieldItem)
            }
        }
        AppointmentDialog
                .Builder()
                .setTitleRes(R.string.required_field)
                .setMessage(getString(R.string.required_info, invalidFieldsMessage.toString()))
                .setMessageHtml(true)
                .setPositiveButtonNameRes(R.string.ok)
                .hideNegative(true)
                .gravityLeft(true)
                .setClosableAfterCollapse(true)
                .create()
                .show(childFragmentManager, null)
    }

    /**
     * Does nothing when the host activity is not a RegistrationActivity.
     */
    override fun closeRegistration() {
        (activity as? RegistrationActivity)?.closeRegistrationStep()
    }

    override fun uploadDataSuccess(isLastRegistrationStep: Boolean) {
        // The last step leads to the onboarding tour when the white-label setup has one, otherwise
        // to the overview; any other step leads to device connection.
        if (isLastRegistrationStep) {
            if (WhiteLabelUtils.hasOnboardingTour()) {
                navigator.navigateToOnboardingTour(activity)
            } else {
                navigator.navigateToOverview(activity)
            }
        } else {
            navigator.navigateToUserDevice(activity)
        }
    }

    override fun uploadDataError() {
        // Lets the user retry after a failed upload.
        connectDeviceButton.isEnabled = true
        finishRegistrationButton.isEnabled = true
        showUploadDataErrorDialog()
    }

    private fun showUploadDataErrorDialog() {
        AppointmentDialog
                .Builder()
                .setTitleRes(R.string.saving_failed)
                .setMessageRes(R.string.saving_failed_message)
                .setPositiveButtonNameRes(R.string.ok)
                .hideNegative(true)
                .setClosableAfterCollapse(true)
                .create()
                .show(childFragmentManager, null)
    }

    override fun logout() {
        presenter.logout()
    }

    fun updatePhonesCountryCode(selectedCountry: Country) {
        // forEach is inline, so return leaves the whole method after the first phones section;
        // nothing happens before the sections exist.
        childCallbacks.forEach {
            if (it is RegistrationPhonesInformationFragment) {
                it.updatePhonesCountryCode(selectedCountry)
                return
            }
        }
    }
}
