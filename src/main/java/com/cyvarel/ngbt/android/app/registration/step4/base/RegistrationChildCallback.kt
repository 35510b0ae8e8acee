/*
 * Contract for a part of the step-four form: it reports its invalid required fields and overall
 * validity, and copies its input into the settings and request before upload.
 */
package com.cyvarel.ngbt.android.app.registration.step4.base

import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.registration.RegistrationStepFourRequest
import com.cyvarel.ngbt.android.app.registration.step4.RequiredField

interface RegistrationChildCallback {
    fun getInvalidRequiredFields(): Collection<RequiredField>
    fun isEnteredDataValid(): Boolean
    fun updateDataForUpload(settingsEntity: SettingsEntity, request: RegistrationStepFourRequest)
}
