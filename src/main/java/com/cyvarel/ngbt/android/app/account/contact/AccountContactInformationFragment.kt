/*
 * Shows and edits the account's contact details: email, postal address, an optional fitness club
 * and a nested phones fragment. updateUi fills the fields and spinners from saved settings, and
 * every later edit calls updateSaveButton through text watchers or one shared spinner listener.
 * hasDataChanged compares the current input with settingsEntity, isEnteredDataValid marks invalid
 * fields, and updateDataForUpload copies the input into the outgoing AccountResponseData. The
 * selected* fields hold the current spinner choices shared by all these paths. A country key of
 * "UnitedStates" switches between the state spinner and the province field for visibility,
 * comparison and upload.
 */
package com.cyvarel.ngbt.android.app.account.contact

import android.os.Bundle
import android.view.View

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.account.base.BaseAccountChildFragment
import com.cyvarel.ngbt.android.app.account.contact.phones.AccountPhonesInformationFragment
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.network.entity.Country
import com.cyvarel.ngbt.android.app.network.entity.FitnessClubType
import com.cyvarel.ngbt.android.app.network.entity.PatientEntity
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.network.entity.StateEntity
import com.cyvarel.ngbt.android.app.network.response.data.AccountResponseData
import com.cyvarel.ngbt.android.app.registration.step4.contact.FitnessClubSpinnerItem
import com.cyvarel.ngbt.android.app.utils.SimpleTextWatcher
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import com.cyvarel.ngbt.android.app.utils.formatters.CountryNameFormatter
import com.cyvarel.ngbt.android.app.utils.validation.Validator
import com.cyvarel.ngbt.android.app.view.spinner.InfoChangeSelectionChangedListener
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem

import kotlinx.android.synthetic.main.fragment_account_contact_information.*

class AccountContactInformationFragment : BaseAccountChildFragment() {
    override val layoutResId: Int
        get() = R.layout.fragment_account_contact_information

    // Stays null when accountResponseData was null in onViewCreated. In that case hasDataChanged
    // ignores phones and isEnteredDataValid always returns false.
    private var phonesInformationFragment: AccountPhonesInformationFragment? = null
    // Current spinner choices, set by updateUi and by the selection listener, and compared against
    // settingsEntity.
    private var selectedCountry: Country? = null
    private var selectedState: StateEntity? = null
    private var selectedFitnessClubItem: FitnessClubSpinnerItem? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accountResponseData?.let {
            initPhonesInformationFragment(it)
        }
        initTextChangeListeners()
        initSelectionChangeListeners()
    }

    private fun initTextChangeListeners() {
        // One watcher serves all six text fields, so any keystroke re-evaluates the save button.
        val simpleTextWatcher = object : SimpleTextWatcher() {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                updateSaveButton()
            }
        }

        email.addTextChangedListener(simpleTextWatcher)
        addressLine1.addTextChangedListener(simpleTextWatcher)
        addressLine2.addTextChangedListener(simpleTextWatcher)
        city.addTextChangedListener(simpleTextWatcher)
        province.addTextChangedListener(simpleTextWatcher)
        zipCode.addTextChangedListener(simpleTextWatcher)
    }

    private fun initSelectionChangeListeners() {
        val listener = object : InfoChangeSelectionChangedListener() {
            override fun onItemSelected(spinnerBlock: View, item: SpinnerItem<*>) {
                // getSpinnerId tells the three spinners apart. Each branch stores the new item in
                // its selected* field, and an unknown spinner yields false, so the save button is
                // left alone.
                val isChanged = when (getSpinnerId(spinnerBlock)) {
                    R.id.countrySpinner -> isSelectionChanged(selectedCountry, item) {
                        selectedCountry = it as Country
                        // Switching country must immediately swap the state spinner and province
                        // field, because comparison and upload branch on the same key.
                        updateStateVisibility()
                    }
                    R.id.stateSpinner -> isSelectionChanged(selectedState, item) {
                        selectedState = it as StateEntity
                    }
                    R.id.fitnessClubSpinner -> isSelectionChanged(selectedFitnessClubItem, item) {
                        selectedFitnessClubItem = it as FitnessClubSpinnerItem
                    }
                    else -> false
                }
                if (isChanged) {
                    updateSaveButton()
                }
            }
        }

        // The same listener instance is attached to all three spinners and routes by view id.
        stateSpinner.spinner.setSelectionChangedListener(listener)
        countrySpinner.spinner.setSelectionChangedListener(listener)
        fitnessClubSpinner.spinner.setSelectionChangedListener(listener)
    }

    private fun initPhonesInformationFragment(data: AccountResponseData) {
        phonesInformationFragment = AccountPhonesInformationFragment.newInstance(data)
        // replace rather than add, so recreating the view swaps the fragment in phonesContainer
        // instead of stacking a second one.
        childFragmentManager.beginTransaction()
                .replace(R.id.phonesContainer, phonesInformationFragment!!)
                .commit()
    }

    override fun hasDataChanged(): Boolean {
        return isEmailChanged() || isAddressChanged() || isFitnessClubChanged() || phonesInformationFragment?.hasDataChanged() == true
    }

    private fun isEmailChanged(): Boolean {
        val savedEmail = settingsEntity?.email
        // A missing saved email counts as changed even when the field is empty. For example, null
        // settingsEntity gives savedEmail null, so the result is true.
        return savedEmail == null || savedEmail != email.getTrimmedText()
    }

    private fun isAddressChanged(): Boolean {
        // Without saved settings, the address is never reported as changed.
        val settingsEntity = settingsEntity ?: return false

        // The province field only applies outside the United States
        val provinceChanged = settingsEntity.province != null
                && selectedCountry?.key != "UnitedStates"
                && settingsEntity.province != province.getTrimmedText()

        // State counts only for the United States. Street and city are compared as entered, while
        // zip, email and province are trimmed first.
        return settingsEntity.country != selectedCountry
                || (selectedCountry?.key == "UnitedStates" && settingsEntity.state != selectedState)
                || settingsEntity.streetAddress != addressLine1.text
                || settingsEntity.streetAddress2 != addressLine2.text
                || settingsEntity.city != city.text
                || settingsEntity.zipCode != zipCode.getTrimmedText()
                || provinceChanged
    }

    private fun isFitnessClubChanged(): Boolean {
        val fitnessClubType: FitnessClubType = settingsEntity?.fitnessClubType ?: FitnessClubType.NOT_SELECTED
        // No selection means no change. A missing saved type is treated as NOT_SELECTED, so
        // choosing NOT_SELECTED against a null saved type is not a change.
        return selectedFitnessClubItem?.type?.run { this != fitnessClubType } ?: false
    }

    override fun isEnteredDataValid(): Boolean {
        // Short-circuit order matters: an invalid email skips validateAddress, so address markers
        // are not refreshed, and a null phones fragment makes the whole result false.
        return validateEmail()
                && validateAddress()
                && phonesInformationFragment?.isEnteredDataValid() == true
    }

    private fun validateEmail(): Boolean {
        email.setValidState(Validator.EMAIL.isValid(email.getTrimmedText()))

        return email.isValidState()
    }

    private fun validateAddress(): Boolean {
        // The city passes when Validator.CITY accepts it or whenever WhiteLabelUtils.isFFC() is
        // true.
        city.setValidState(Validator.CITY.isValid(city.text) || WhiteLabelUtils.isFFC())
        addressIcon.setValidState(addressLine1.isValidState()
                && city.isValidState())

        return addressIcon.isValidState()
    }

    override fun updateDataForUpload(data: AccountResponseData) {
        // Without a settings object nothing is written, including the phones data below.
        val settings = data.patientSettings?.settings ?: return

        // This compares against settingsEntity before the email is overwritten. If both refer to
        // the same object, the flag still reflects the saved value.
        settings.isEmailChanged = isEmailChanged()
        settings.email = email.getTrimmedText()

        phonesInformationFragment?.updateDataForUpload(data)

        settings.streetAddress = addressLine1.text
        settings.streetAddress2 = addressLine2.text
        settings.city = city.text
        settings.country = selectedCountry
        // For the United States the state is kept and province becomes empty. Elsewhere state is
        // null and province is the trimmed text, or EMPTY if that is null.
        settings.state = if (selectedCountry?.key == "UnitedStates") selectedState else null
        settings.province = (if (selectedCountry?.key == "UnitedStates") null else province.getTrimmedText())
                ?: String.EMPTY
        settings.zipCode = zipCode.getTrimmedText()
        // NOT_SELECTED is uploaded as null.
        settings.fitnessClubType = selectedFitnessClubItem?.type
                ?.takeIf { it != FitnessClubType.NOT_SELECTED }
    }

    override fun updateUi(patientEntity: PatientEntity, patientSettings: PatientSettings) {
        val settings = patientSettings.settings ?: return
        email.setText(settings.email)
        addressLine1.setText(settings.streetAddress)
        addressLine2.setText(settings.streetAddress2)
        city.setText(settings.city)
        // The country must be set before updateStateVisibility, which reads selectedCountry.
        updateCountrySpinner(patientSettings.countryList, settings.country)
        updateStateSpinner(patientSettings.stateList, settings.state)
        updateStateVisibility()
        province.setText(settings.province)
        zipCode.setText(settings.zipCode)

        // Outside isFFC the club spinner is never filled, so selectedFitnessClubItem stays null
        // and isFitnessClubChanged stays false.
        if (WhiteLabelUtils.isFFC()) {
            fitnessClubContainer.visibility = View.VISIBLE

            updateFitnessClubSpinner(settings.fitnessClubType)
        }
    }

    private fun updateCountrySpinner(countryList: List<Country>?, country: Country?) {
        // This sets the selection directly, so initial loading does not pass through the selection
        // listener's bookkeeping.
        selectedCountry = country
        countrySpinner.spinner.update(countryList ?: emptyList(), null, CountryNameFormatter(), selectedCountry)
    }

    private fun updateStateSpinner(stateList: List<StateEntity>?, state: StateEntity?) {
        selectedState = state
        stateSpinner.spinner.update(stateList ?: emptyList(), null, null, selectedState)
    }

    private fun updateStateVisibility() {
        if (selectedCountry?.key == "UnitedStates") {
            stateSpinner.visibility = View.VISIBLE
            province.visibility = View.GONE
        } else {
            stateSpinner.visibility = View.GONE
            province.visibility = View.VISIBLE
        }
    }

    private fun updateFitnessClubSpinner(fitnessClubType: FitnessClubType?) {
        // Without a context the method returns early, leaving the selection and spinner untouched.
        // The list offers every FitnessClubType value, NOT_SELECTED included.
        val list = context?.let { context ->
            selectedFitnessClubItem = fitnessClubType?.let { FitnessClubSpinnerItem(it, context) }
            FitnessClubType.values().map { FitnessClubSpinnerItem(it, context) }
        } ?: return

        fitnessClubSpinner.spinner.update(list, null, null, selectedFitnessClubItem)
    }

    companion object {
        @JvmStatic
        fun newInstance(data: AccountResponseData) =
                AccountContactInformationFragment().apply {
                    // The account data travels in the fragment arguments under this key.
                    arguments = data.toBundle("ACCOUNT_RESPONSE_DATA_EXTRA_KEY")
                }
    }
}
