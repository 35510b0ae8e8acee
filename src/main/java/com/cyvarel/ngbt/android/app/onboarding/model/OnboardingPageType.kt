/*
 * Names the onboarding page kinds, with MODULIFE_ entries for the Modulife pages.
 */
package com.cyvarel.ngbt.android.app.onboarding.model

enum class OnboardingPageType {
    PREVIEW,
    SINGLE_TILE,
    TWO_TILES_LAST,
    MODULIFE_PREVIEW,
    MODULIFE_TRACKERS,
    MODULIFE_SINGLE_FEATURE,
    MODULIFE_THREE_FEATURES,
    MODULIFE_LAST
}
