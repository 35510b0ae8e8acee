/*
 * Registration step two screen: shows progress and errors, then either moves on with a
 * RegistrationStepTwoEntity or closes the registration.
 */
package com.cyvarel.ngbt.android.app.registration.step2

import com.cyvarel.ngbt.android.app.base.ProgressView
import com.cyvarel.ngbt.android.app.network.entity.registration.RegistrationStepTwoEntity
import com.hannesdorfmann.mosby.mvp.MvpView

interface RegistrationStep2View : MvpView, ProgressView {
    fun showError(error: Throwable?)

    fun moveToNextStep(data: RegistrationStepTwoEntity)

    fun closeRegistration()
}
