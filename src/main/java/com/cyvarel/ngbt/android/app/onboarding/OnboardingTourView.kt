/*
 * Receives from the presenter first the single preview page model and later the list of tour page
 * models.
 */
package com.cyvarel.ngbt.android.app.onboarding

import com.hannesdorfmann.mosby.mvp.MvpView
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel

interface OnboardingTourView : MvpView {

    fun setOnboardingPreview(model: OnboardingPageModel.Vhp)

    fun setOnboardingTour(models: List<OnboardingPageModel.Vhp>)
}
