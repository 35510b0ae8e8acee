/*
 * Supplies the Modulife tour pages. When the fragment asks, the presenter takes the page models
 * from its factory and passes them to the attached view.
 */
package com.cyvarel.ngbt.android.app.onboarding.modulife

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.onboarding.model.factory.ModulifeOnboardingPageModelFactory
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

class ModulifeOnboardingTourPresenter @Inject constructor(
    context: Application, navigator: Navigator,
    preferenceProvider: PreferenceProvider, private val modelsFactory: ModulifeOnboardingPageModelFactory
) : BaseMvpPresenter<ModulifeOnboardingTourView>(context, navigator, preferenceProvider) {

    fun prepareTourPageModels() {
        // With no view attached, the safe call skips the whole expression, so the factory is not
        // even called.
        view?.setOnboardingTour(modelsFactory.getPageModels())
    }

}
