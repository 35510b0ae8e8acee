/*
 * Registration step four screen that loads PatientSettings with loading, content and error states,
 * shows progress, can close, and reports upload success with whether this was the last step.
 */
package com.cyvarel.ngbt.android.app.registration.step4

import com.cyvarel.ngbt.android.app.base.ProgressView
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface RegistrationStep4View : MvpLceView<PatientSettings>, ProgressView {
    fun closeRegistration()

    fun uploadDataSuccess(isLastRegistrationStep: Boolean)

    fun uploadDataError()
}
