/*
 * Registration step one screen: shows progress and errors, reports an invalid wl together with its
 * prefix, and moves on with the RegistrationStepTwoRequest for step two.
 */
package com.cyvarel.ngbt.android.app.registration.step1

import com.cyvarel.ngbt.android.app.base.ProgressView
import com.cyvarel.ngbt.android.app.network.entity.requestModel.registration.RegistrationStepTwoRequest
import com.hannesdorfmann.mosby.mvp.MvpView

interface RegistrationStep1View : MvpView, ProgressView {
    fun showError(throwable: Throwable?)

    fun moveToNextStep(request: RegistrationStepTwoRequest)

    fun showInvalidWl(wlPrefix: String)
}
