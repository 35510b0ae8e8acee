/*
 * Takes page models from OnboardingPageModelsFactory and hands them to the attached view, with the
 * preview model and the tour models delivered separately.
 */
package com.cyvarel.ngbt.android.app.onboarding

import android.app.Application

import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.onboarding.model.factory.OnboardingPageModelsFactory
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider

import javax.inject.Inject

class OnboardingTourPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    private val modelsFactory: OnboardingPageModelsFactory
) : BaseMvpPresenter<OnboardingTourView>(application, navigator, preferenceProvider) {

    fun preparePreviewPageModel() {
        modelsFactory.getPreviewPageModel().let {
            // When no view is attached, view is null, so the model is still built but then
            // dropped. The same holds for prepareTourPageModels.
            view?.setOnboardingPreview(it)
        }
    }

    fun prepareTourPageModels() {
        modelsFactory.getPageModels().let {
            view?.setOnboardingTour(it)
        }
    }
}
