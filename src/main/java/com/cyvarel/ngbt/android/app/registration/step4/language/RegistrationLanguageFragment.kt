/*
 * Child screen for the fourth registration step that handles language choice. It reads the step
 * data from its arguments and fills the inherited language UI with the patient's current language
 * and available languages. Later it copies the chosen main and additional languages into both the
 * upload request and the settings entity. It reports no required fields and always counts as
 * valid, so this screen never holds the step back.
 */
package com.cyvarel.ngbt.android.app.registration.step4.language

import android.os.Bundle
import android.view.View

import com.cyvarel.ngbt.android.app.base.patientinfo.language.BaseLanguageFragment
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.registration.RegistrationStepFourRequest
import com.cyvarel.ngbt.android.app.registration.step4.RegistrationStep4Data
import com.cyvarel.ngbt.android.app.registration.step4.RequiredField
import com.cyvarel.ngbt.android.app.registration.step4.base.RegistrationChildCallback
import com.cyvarel.ngbt.android.app.utils.FragmentUtils

class RegistrationLanguageFragment : BaseLanguageFragment(), RegistrationChildCallback {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing or null, the method returns early and the UI stays unfilled.
        // The key must match the one written in newInstance.
        val initialData = FragmentUtils.getSerializableArg(this, "REGISTRATION_STEP_4_DATA_EXTRA_KEY") as RegistrationStep4Data?
                ?: return

        updateUi(initialData.patientEntity.language, initialData.patientEntity.availableLanguages)
    }

    override fun getInvalidRequiredFields(): Collection<RequiredField> = emptyList()

    override fun isEnteredDataValid(): Boolean = true

    override fun updateDataForUpload(settingsEntity: SettingsEntity, request: RegistrationStepFourRequest) {
        request.mainLanguage = mainLanguage
        // A null selection becomes an empty list, so neither the request nor the settings ever
        // gets null additional languages.
        request.additionalLanguages = selectedAdditionalLanguages ?: emptyList()

        settingsEntity.language = mainLanguage
        settingsEntity.additionalLanguages = selectedAdditionalLanguages ?: emptyList()
    }

    companion object {
        @JvmStatic
        fun newInstance(data: RegistrationStep4Data) =
                RegistrationLanguageFragment().apply {
                    arguments = data.toBundle("REGISTRATION_STEP_4_DATA_EXTRA_KEY")
                }
    }
}
