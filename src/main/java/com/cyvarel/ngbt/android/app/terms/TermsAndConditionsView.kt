/*
 * Declares the callbacks the presenter uses to steer the terms screen, adding agree, disagree,
 * next registration step, light error and close-registration outcomes to the load-content-error
 * and progress contracts.
 */
package com.cyvarel.ngbt.android.app.terms

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import com.cyvarel.ngbt.android.app.base.ProgressView
import com.cyvarel.ngbt.android.app.network.entity.TermsAndConditionsEntity
import com.cyvarel.ngbt.android.app.network.entity.registration.RegistrationStepThreeEntity

interface TermsAndConditionsView : MvpLceView<TermsAndConditionsEntity>, ProgressView {

    fun agreeTerms()

    fun disagreeTerms()

    fun moveToNextRegistrationStep(entity: RegistrationStepThreeEntity)

    fun showLightError(throwable: Throwable)

    fun closeRegistration()
}
