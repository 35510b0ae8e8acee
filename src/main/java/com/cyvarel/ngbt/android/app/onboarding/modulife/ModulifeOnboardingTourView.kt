/*
 * Takes the Modulife tour's page models; unlike the default tour, it has no separate preview step.
 */
package com.cyvarel.ngbt.android.app.onboarding.modulife

import com.hannesdorfmann.mosby.mvp.MvpView
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel

interface ModulifeOnboardingTourView : MvpView {

    fun setOnboardingTour(models: List<OnboardingPageModel.Modulife>)
}
