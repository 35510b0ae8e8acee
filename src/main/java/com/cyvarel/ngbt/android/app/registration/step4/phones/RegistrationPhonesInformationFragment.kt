/*
 * Child screen for the fourth registration step that handles phone numbers. A view holder owns the
 * phone inputs. initViews builds the holder from the root view and the patient settings, and
 * validation, upload and country-code changes all go through it. Until a holder exists,
 * isEnteredDataValid returns false, and upload writes null numbers with a false home-primary flag.
 */
package com.cyvarel.ngbt.android.app.registration.step4.phones

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.account.contact.phones.PhonesInformationViewHolder
import com.cyvarel.ngbt.android.app.enums.PhoneType
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.network.entity.Country
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.registration.RegistrationStepFourRequest
import com.cyvarel.ngbt.android.app.registration.step4.RegistrationStep4Data
import com.cyvarel.ngbt.android.app.registration.step4.RequiredField
import com.cyvarel.ngbt.android.app.registration.step4.base.BaseRegistrationChildFragment

class RegistrationPhonesInformationFragment : BaseRegistrationChildFragment() {

    private var viewHolder: PhonesInformationViewHolder? = null

    override val layoutResId: Int = R.layout.fragment_phones_information

    override fun initViews(data: RegistrationStep4Data) {
        // view is null before the view is created or after it is destroyed, and in that case no
        // holder is built.
        view?.also { root ->
            viewHolder = PhonesInformationViewHolder(root, null)
            viewHolder?.initPhoneViews(data.patientSettings)
        }
    }

    override fun isEnteredDataValid(): Boolean = viewHolder?.isPrimaryPhoneValid() ?: false

    /**
     * PHONE is listed only when a holder exists and reports the primary phone invalid. Comparing
     * with == false keeps a null holder from adding it.
     */
    override fun getInvalidRequiredFields(): Collection<RequiredField> =
            listOfNotNull(RequiredField.PHONE.takeIf { viewHolder?.isPrimaryPhoneValid() == false })

    override fun updateDataForUpload(settingsEntity: SettingsEntity, request: RegistrationStepFourRequest) {
        request.mobilePhoneNumber = viewHolder?.getMobilePhoneNumber()
        request.homePhoneNumber = viewHolder?.getHomePhoneNumber()
        // This is true only when the primary type is HOME. A null holder or any other type gives
        // false.
        request.isHomePhoneNumberPrimary = viewHolder?.primaryPhoneType == PhoneType.HOME

        // The same holder also writes its phone data into the settings entity, so the request and
        // the settings are filled from one source.
        viewHolder?.updateSettingsPhonesData(settingsEntity)
    }

    fun updatePhonesCountryCode(selectedCountry: Country) {
        // The selected country is passed as both arguments.
        viewHolder?.updatePhoneCodes(selectedCountry, selectedCountry)
    }

    companion object {
        @JvmStatic
        fun newInstance(data: RegistrationStep4Data) =
                RegistrationPhonesInformationFragment().apply {
                    arguments = data.toBundle("REGISTRATION_STEP_4_DATA_EXTRA_KEY")
                }
    }
}
