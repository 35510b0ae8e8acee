package com.cyvarel.ngbt.android.app.onboarding.model.factory

import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel

/**
 * The pages of the onboarding tour of one white label: the preview page, then the tour pages.
 */
interface OnboardingPageModelsFactory {

    fun getPreviewPageModel(): OnboardingPageModel.Vhp

    fun getPageModels(): List<OnboardingPageModel.Vhp>
}
