/*
 * Describes one onboarding page as Serializable data in two sealed variants, Vhp and Modulife.
 * Their constructors rename their arguments into the properties that the page fragments read.
 */
package com.cyvarel.ngbt.android.app.onboarding.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import java.io.Serializable

sealed class OnboardingPageModel(val type: OnboardingPageType) : Serializable {

    companion object {
        const val EXTRA_KEY = "ONBOARDING_PAGE_MODEL_EXTRA_KEY"
    }

    /**
     * Vhp keeps its title id as descriptionTextRes.
     */
    class Vhp(
        type: OnboardingPageType,
        @StringRes titleResId: Int = 0,
        tileInfos: List<OnboardingTileInfo> = listOf()
    ) : OnboardingPageModel(type) {
        @StringRes val descriptionTextRes: Int = titleResId
        val tileInfo: List<OnboardingTileInfo> = tileInfos
    }

    /**
     * imageFeatures feeds the circle images and features feeds the list. titleColorRes is copied
     * unchanged from backgroundColorResId.
     */
    class Modulife(
        type: OnboardingPageType,
        @StringRes titleResId: Int = 0,
        @ColorRes backgroundColorResId: Int = 0,
        featureIllustrations: List<OnboardingFeature> = listOf(),
        val features: List<OnboardingFeature> = listOf()
    ) : OnboardingPageModel(type) {
        @StringRes val titleTextRes: Int = titleResId
        @ColorRes val titleColorRes: Int = backgroundColorResId
        val imageFeatures: List<OnboardingFeature> = featureIllustrations
    }
}
