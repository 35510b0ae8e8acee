/*
 * Assembles the Modulife onboarding as seven OnboardingPageModel.Modulife pages built from
 * resource IDs: a preview page, a trackers checklist, three single-feature pages, a three-feature
 * page and a closing page. Unlike the tile factories, it does not extend
 * BaseOnboardingPageModelsFactory. Its only input is the injected PatientSettingsPreference, which
 * is read while the list is built in order to choose one illustration. OnboardingFeature plays two
 * roles here: entries in featureIllustrations set illustration, gradient and optional tint IDs,
 * while entries in features set a description string plus a check-mark colour and drawable.
 */
package com.cyvarel.ngbt.android.app.onboarding.model.factory

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingFeature
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageType
import com.cyvarel.ngbt.android.app.preference.PatientSettingsPreference
import javax.inject.Inject

/**
 * The factory is created through javax.inject constructor injection. The preference is its only
 * dependency and is read only inside getPageModels, not here. The country-dependent image
 * therefore reflects the settings present when the pages are requested, and a later call can pick
 * a different image if those settings have changed.
 */
class ModulifeOnboardingPageModelFactory @Inject constructor(
    private val patientSettingsPreference: PatientSettingsPreference
) {

    /**
     * The page order is fixed. MODULIFE_PREVIEW and MODULIFE_LAST set only their type.
     * MODULIFE_TRACKERS has a title, a background and three check-marked features but no
     * illustrations. Each MODULIFE_SINGLE_FEATURE page has one illustration, and
     * MODULIFE_THREE_FEATURES has three. On each single-colour page, the check-mark tint equals
     * the background colour. On the three-feature page, each check mark instead takes the colour
     * of the illustration at the same index (orange, pink, blue) over a primary_pink background.
     */
    fun getPageModels(): List<OnboardingPageModel.Modulife> {
        // The nutrition illustration is the only value that depends on input. The safe-call chain
        // settings?.country?.key yields null when there are no settings or no country; null
        // matches no branch, so it falls to the generic img_onboarding_modulen. Only a key exactly
        // equal to "UnitedStates" selects img_onboarding_modulen_us; a key of "Germany" and a null
        // settings object both give the generic image. Each gradient array holds two colour IDs.
        // The direct-support illustration and two of the three-feature illustrations also set
        // illustrationTintResId.
        return listOf(
            OnboardingPageModel.Modulife(
                type = OnboardingPageType.MODULIFE_PREVIEW
            ),
            OnboardingPageModel.Modulife(
                type = OnboardingPageType.MODULIFE_TRACKERS,
                titleResId = R.string.onboarding_trackers_title,
                backgroundColorResId = R.color.onboarding_pink_dark,
                features = listOf(
                    OnboardingFeature(
                        descriptionResId = R.string.onboarding_trackers_feature_1,
                        checkMarkTintResId = R.color.onboarding_pink_dark,
                        checkMarkResId = R.drawable.ic_onboarding_feature_check_mark_pink_dark
                    ),
                    OnboardingFeature(
                        descriptionResId = R.string.onboarding_trackers_feature_2,
                        checkMarkTintResId = R.color.onboarding_pink_dark,
                        checkMarkResId = R.drawable.ic_onboarding_feature_check_mark_pink_dark
                    ),
                    OnboardingFeature(
                        descriptionResId = R.string.onboarding_trackers_feature_3,
                        checkMarkTintResId = R.color.onboarding_pink_dark,
                        checkMarkResId = R.drawable.ic_onboarding_feature_check_mark_pink_dark
                    )
                )
            ),
            OnboardingPageModel.Modulife(
                type = OnboardingPageType.MODULIFE_SINGLE_FEATURE,
                titleResId = R.string.onboarding_plan_meals_title,
                backgroundColorResId = R.color.onboarding_blue,
                featureIllustrations = listOf(
                    OnboardingFeature(
                        illustrationGradientColorsResIds = intArrayOf(
                            R.color.onboarding_blue,
                            R.color.onboarding_blue_dark
                        ),
                        illustrationResId = R.drawable.img_onboarding_meal
                    )
                ),
                features = listOf(
                    OnboardingFeature(
                        descriptionResId = R.string.onboarding_plan_meals_feature_1,
                        checkMarkTintResId = R.color.onboarding_blue,
                        checkMarkResId = R.drawable.ic_onboarding_feature_check_mark_blue
                    ),
                    OnboardingFeature(
                        descriptionResId = R.string.onboarding_plan_meals_feature_2,
                        checkMarkTintResId = R.color.onboarding_blue,
                        checkMarkResId = R.drawable.ic_onboarding_feature_check_mark_blue
                    ),
                    OnboardingFeature(
                        descriptionResId = R.string.onboarding_plan_meals_feature_3,
                        checkMarkTintResId = R.color.onboarding_blue,
                        checkMarkResId = R.drawable.ic_onboarding_feature_check_mark_blue
                    )
                )
            ),
            OnboardingPageModel.Modulife(
                type = OnboardingPageType.MODULIFE_SINGLE_FEATURE,
                titleResId = R.string.onboarding_nutrition_title,
                backgroundColorResId = R.color.onboarding_orange,
                featureIllustrations = listOf(
                    OnboardingFeature(
                        illustrationGradientColorsResIds = intArrayOf(
                            R.color.onboarding_orange_light,
                            R.color.onboarding_orange
                        ),
                        illustrationResId = when(patientSettingsPreference.settings?.country?.key) {
                            "UnitedStates" -> R.drawable.img_onboarding_modulen_us
                            else -> R.drawable.img_onboarding_modulen
                        }
                    )
                ),
                features = listOf(
                    OnboardingFeature(
                        descriptionResId = R.string.onboarding_nutrition_feature_1,
                        checkMarkTintResId = R.color.onboarding_orange,
                        checkMarkResId = R.drawable.ic_onboarding_feature_check_mark_orange
                    ),
                    OnboardingFeature(
                        descriptionResId = R.string.onboarding_nutrition_feature_2,
                        checkMarkTintResId = R.color.onboarding_orange,
                        checkMarkResId = R.drawable.ic_onboarding_feature_check_mark_orange
                    ),
                    OnboardingFeature(
                        descriptionResId = R.string.onboarding_nutrition_feature_3,
                        checkMarkTintResId = R.color.onboarding_orange,
                        checkMarkResId = R.drawable.ic_onboarding_feature_check_mark_orange
                    )
                )
            ),
            OnboardingPageModel.Modulife(
                type = OnboardingPageType.MODULIFE_SINGLE_FEATURE,
                titleResId = R.string.onboarding_direct_support_title,
                backgroundColorResId = R.color.onboarding_green_dark,
                featureIllustrations = listOf(
                    OnboardingFeature(
                        illustrationGradientColorsResIds = intArrayOf(
                            R.color.onboarding_green_light,
                            R.color.onboarding_green_dark
                        ),
                        illustrationResId = R.drawable.img_onboarding_chat,
                        illustrationTintResId = R.color.onboarding_green
                    )
                ),
                features = listOf(
                    OnboardingFeature(
                        descriptionResId = R.string.onboarding_direct_support_feature_1,
                        checkMarkTintResId = R.color.onboarding_green_dark,
                        checkMarkResId = R.drawable.ic_onboarding_feature_check_mark_green
                    ),
                    OnboardingFeature(
                        descriptionResId = R.string.onboarding_direct_support_feature_2,
                        checkMarkTintResId = R.color.onboarding_green_dark,
                        checkMarkResId = R.drawable.ic_onboarding_feature_check_mark_green
                    )
                )
            ),
            OnboardingPageModel.Modulife(
                type = OnboardingPageType.MODULIFE_THREE_FEATURES,
                titleResId = R.string.onboarding_improve_well_being_title,
                backgroundColorResId = R.color.primary_pink,
                featureIllustrations = listOf(
                    OnboardingFeature(
                        illustrationGradientColorsResIds = intArrayOf(
                            R.color.onboarding_orange_light,
                            R.color.onboarding_orange
                        ),
                        illustrationResId = R.drawable.img_onboarding_running
                    ),
                    OnboardingFeature(
                        illustrationGradientColorsResIds = intArrayOf(
                            R.color.onboarding_pink_light,
                            R.color.onboarding_pink_dark
                        ),
                        illustrationResId = R.drawable.img_onboarding_stones,
                        illustrationTintResId = R.color.onboarding_pink
                    ),
                    OnboardingFeature(
                        illustrationGradientColorsResIds = intArrayOf(
                            R.color.onboarding_blue,
                            R.color.onboarding_blue_dark
                        ),
                        illustrationResId = R.drawable.img_onboarding_live_events,
                        illustrationTintResId = R.color.onboarding_blue
                    )
                ),
                features = listOf(
                    OnboardingFeature(
                        descriptionResId = R.string.onboarding_improve_well_being_feature_1,
                        checkMarkTintResId = R.color.onboarding_orange,
                        checkMarkResId = R.drawable.ic_onboarding_feature_check_mark_orange
                    ),
                    OnboardingFeature(
                        descriptionResId = R.string.onboarding_improve_well_being_feature_2,
                        checkMarkTintResId = R.color.onboarding_pink_dark,
                        checkMarkResId = R.drawable.ic_onboarding_feature_check_mark_pink_dark
                    ),
                    OnboardingFeature(
                        descriptionResId = R.string.onboarding_improve_well_being_feature_3,
                        checkMarkTintResId = R.color.onboarding_blue,
                        checkMarkResId = R.drawable.ic_onboarding_feature_check_mark_blue
                    )
                )
            ),
            OnboardingPageModel.Modulife(
                type = OnboardingPageType.MODULIFE_LAST
            )
        )
    }
}
