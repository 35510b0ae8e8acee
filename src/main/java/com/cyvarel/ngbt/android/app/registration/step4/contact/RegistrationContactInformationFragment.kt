/*
 * Shows the contact address form of registration step 4 and, when WhiteLabelUtils.isFFC() is true,
 * a fitness club picker. initViews first fills the country and state spinners from the step 4
 * data's patient settings, then attaches text and selection listeners. One shared selection
 * listener keeps selectedCountry, selectedState and selectedFitnessClubItem current, and a country
 * change switches between the state spinner and the province field. On upload, the same values are
 * copied into both the request and the settings entity.
 */
package com.cyvarel.ngbt.android.app.registration.step4.contact

import android.view.View
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.addTextChangedListener
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.network.entity.Country
import com.cyvarel.ngbt.android.app.network.entity.FitnessClubType
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.network.entity.StateEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.registration.RegistrationStepFourRequest
import com.cyvarel.ngbt.android.app.registration.step4.RegistrationStep4Data
import com.cyvarel.ngbt.android.app.registration.step4.RegistrationStep4Fragment
import com.cyvarel.ngbt.android.app.registration.step4.RequiredField
import com.cyvarel.ngbt.android.app.registration.step4.base.BaseRegistrationChildFragment
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import com.cyvarel.ngbt.android.app.utils.formatters.CountryNameFormatter
import com.cyvarel.ngbt.android.app.utils.validation.Validator
import com.cyvarel.ngbt.android.app.view.spinner.SimpleSelectionChangedListener
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem
import com.cyvarel.ngbt.android.app.view.validation.content.EditTextValidationView
import kotlinx.android.synthetic.main.fragment_registration_contact_information.*

class RegistrationContactInformationFragment : BaseRegistrationChildFragment() {

    companion object {
        @JvmStatic
        fun newInstance(data: RegistrationStep4Data): RegistrationContactInformationFragment {
            val fragment = RegistrationContactInformationFragment()
            // The step 4 data goes into the fragment arguments under this key.
            fragment.arguments = data.toBundle("REGISTRATION_STEP_4_DATA_EXTRA_KEY")
            return fragment
        }
    }

    override val layoutResId: Int = R.layout.fragment_registration_contact_information

    // These selections are set when the spinners are filled and are replaced by the selection
    // listener; they are what gets uploaded.
    private var selectedCountry: Country? = null
    private var selectedState: StateEntity? = null
    private var selectedFitnessClubItem: FitnessClubSpinnerItem? = null

    // Only the city is reported as a required field; when isFFC() is true the list is always
    // empty.
    override fun getInvalidRequiredFields(): Collection<RequiredField> {
        if (!isCityValid()) {
            return listOf(RequiredField.CITY)
        }
        return emptyList()
    }

    override fun initViews(data: RegistrationStep4Data) {
        updateViews(data)
        initTextChangeListeners()
        initSelectionChangeListeners()

        if (WhiteLabelUtils.isFFC()) {
            fitnessClubContainer.visibility = View.VISIBLE
            initFitnessClubSpinner()
        }
    }

    // Returns the result of validateAddress, which also refreshes the city and address icon valid
    // states as a side effect.
    override fun isEnteredDataValid(): Boolean {
        var isDataValid = true

        if (!validateAddress()) {
            isDataValid = false
        }

        return isDataValid
    }

    override fun updateDataForUpload(
        settingsEntity: SettingsEntity,
        request: RegistrationStepFourRequest
    ) {
        request.streetAddress = addressLine1.text
        request.streetAddress2 = addressLine2.text
        request.city = city.text
        request.country = selectedCountry?.key
        // The state is sent only while its spinner is visible, which happens only for the
        // "UnitedStates" country key; otherwise a state chosen earlier is dropped as null.
        request.state = selectedState?.takeIf { stateSpinner.visibility == View.VISIBLE }?.key
        // The province and zip code are trimmed, but the address lines and city are copied as they
        // are.
        request.province = province.getTrimmedText()
        request.zipcode = zipCode.getTrimmedText()

        settingsEntity.apply {
            streetAddress = addressLine1.text
            streetAddress2 = addressLine2.text
            city = this@RegistrationContactInformationFragment.city.text
            country = selectedCountry
            state = selectedState?.takeIf { stateSpinner.visibility == View.VISIBLE }
            province = this@RegistrationContactInformationFragment.province.getTrimmedText()
            zipCode = this@RegistrationContactInformationFragment.zipCode.getTrimmedText()
            // Fitness club type
            fitnessClubType = selectedFitnessClubItem?.type?.takeIf { it != FitnessClubType.NOT_SELECTED }
        }
    }

    private fun updateViews(data: RegistrationStep4Data) {
        // If there are no settings, the spinners are not filled and the visibility is left as the
        // layout defines it.
        data.patientSettings.settings?.let {
            updateCountrySpinner(data.patientSettings.countryList, it.country)
            updateStateSpinner(data.patientSettings.stateList, it.state)

            updateStateVisibility()
        }
    }

    private fun initTextChangeListeners() {
        // Only the first address line and the city revalidate on each text change.
        listOf<EditTextValidationView>(addressLine1, city).forEach { view ->
            view.editText?.addTextChangedListener(onTextChangedEvent = { _, _, _, _ ->
                validateAddress()
            })
        }
    }

    private fun initSelectionChangeListeners() {
        val selectionChangedListener = object : SimpleSelectionChangedListener() {
            override fun onItemSelected(spinnerBlock: View, item: SpinnerItem<*>) {
                // The listener dispatches on the spinner id, and as? stores null if the item is
                // not of the expected type.
                when (getSpinnerId(spinnerBlock)) {
                    R.id.stateSpinner -> {
                        selectedState = item as? StateEntity
                    }
                    R.id.countrySpinner -> {
                        selectedCountry = item as? Country
                        // Visibility is updated before the phone codes so the state or province
                        // field matches the new country.
                        updateStateVisibility()
                        updatePhonesCountryCode()
                    }
                    R.id.fitnessClubSpinner -> {
                        selectedFitnessClubItem = item as? FitnessClubSpinnerItem
                    }
                    else -> Unit
                }
            }
        }

        stateSpinner.spinner.selectionChangedListener = selectionChangedListener
        countrySpinner.spinner.selectionChangedListener = selectionChangedListener
        fitnessClubSpinner.spinner.selectionChangedListener = selectionChangedListener
    }

    private fun validateAddress(): Boolean {
        // Only the city's valid state is set here, while addressLine1 keeps whatever state its own
        // view holds.
        city.setValidState(isCityValid())

        // The address icon is valid only when both the first address line and the city are valid.
        addressIcon.setValidState(addressLine1.isValidState() && city.isValidState())
        return addressIcon.isValidState()
    }

    // When isFFC() is true, any city text, including empty text, counts as valid.
    private fun isCityValid() = Validator.CITY.isValid(city.text) || WhiteLabelUtils.isFFC()

    private fun initFitnessClubSpinner() {
        // Without an attached context the spinner stays empty and selectedFitnessClubItem stays
        // null.
        context?.let {
            selectedFitnessClubItem = FitnessClubSpinnerItem(item = FitnessClubType.NOT_SELECTED, context = it)
            fitnessClubSpinner.spinner.update(
                FitnessClubType.values().map { type -> FitnessClubSpinnerItem(type, it) },
                null,
                null,
                selectedFitnessClubItem
            )
        }
    }

    private fun updateCountrySpinner(countryList: List<Country>?, country: Country?) {
        selectedCountry = country
        countrySpinner.spinner.update(
            countryList ?: emptyList(),
            null,
            CountryNameFormatter(),
            selectedCountry
        )
    }

    private fun updateStateSpinner(stateList: List<StateEntity>?, state: StateEntity?) {
        selectedState = state
        stateSpinner.spinner.update(stateList ?: emptyList(), null, null, selectedState)
    }

    /**
     * Update phone fields based on the currently selected country entity
     */
    private fun updatePhonesCountryCode() {
        // Nothing happens when no country is selected or when the parent fragment is not a
        // RegistrationStep4Fragment.
        val country = selectedCountry ?: return

        val registrationFragment = parentFragment as? RegistrationStep4Fragment
        registrationFragment?.updatePhonesCountryCode(country)
    }

    /**
     * Toggle state field instead of province related to the currently selected country
     */
    private fun updateStateVisibility() {
        // For example, the key "UnitedStates" shows the state spinner and hides and clears the
        // province, while any other key, or no country, shows the province instead.
        if (selectedCountry?.key == "UnitedStates") {
            stateSpinner.visibility = View.VISIBLE

            province.visibility = View.GONE
            province.setText("")    // reset value
        } else {
            stateSpinner.visibility = View.GONE

            province.visibility = View.VISIBLE
        }
    }
}
