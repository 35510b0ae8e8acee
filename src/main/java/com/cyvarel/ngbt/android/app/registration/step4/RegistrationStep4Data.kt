/*
 * Bundles the step-three patient entity with the patient settings, so both can travel as one
 * Serializable value under EXTRA_KEY.
 */
package com.cyvarel.ngbt.android.app.registration.step4

import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.network.entity.registration.RegistrationStepThreeEntity

import java.io.Serializable

data class RegistrationStep4Data(val patientEntity: RegistrationStepThreeEntity, val patientSettings: PatientSettings) : Serializable {
    companion object {
        const val EXTRA_KEY = "REGISTRATION_STEP_4_DATA_EXTRA_KEY"
    }
}
