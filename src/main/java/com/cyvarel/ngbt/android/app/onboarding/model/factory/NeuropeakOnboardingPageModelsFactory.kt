/*
 * Builds the Neuropeak onboarding as a fixed list of OnboardingPageModel.Vhp tile pages, getting
 * each tile's info from the base class's getTileInfo by a tile key and a scheme key. The class
 * keeps no state; the provider and theme go straight to the base class, and each call creates new
 * lists.
 */
package com.cyvarel.ngbt.android.app.onboarding.model.factory

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageType
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme

class NeuropeakOnboardingPageModelsFactory(
    tileContentProvider: MenuTileContentProvider,
    tileTheme: TileTheme
) : BaseOnboardingPageModelsFactory(tileContentProvider, tileTheme) {

    /**
     * Returns the same five pages as HealthierWeightPageModelFactory, with the same tile keys and
     * schemes in the same order. Only the last page, TWO_TILES_LAST, carries two tiles; each
     * SINGLE_TILE page carries exactly one.
     */
    override fun getPageModels(): List<OnboardingPageModel.Vhp> {
        // No argument can be null, because each one is a constructor call, so listOfNotNull keeps
        // all five pages in order.
        return listOfNotNull(
            OnboardingPageModel.Vhp(
                type = OnboardingPageType.SINGLE_TILE,
                titleResId = R.string.onboarding_my_profile_description,
                tileInfos = listOf(getTileInfo("PROFILE", "SCHEME_C"))
            ),
            OnboardingPageModel.Vhp(
                type = OnboardingPageType.SINGLE_TILE,
                titleResId = R.string.onboarding_messenger_description,
                tileInfos = listOf(getTileInfo("MESSENGER", "SCHEME_B"))
            ),
            OnboardingPageModel.Vhp(
                type = OnboardingPageType.SINGLE_TILE,
                titleResId = R.string.onboarding_media_library_description,
                tileInfos = listOf(getTileInfo("MEDIA_LIBRARY", "SCHEME_C"))
            ),
            OnboardingPageModel.Vhp(
                type = OnboardingPageType.SINGLE_TILE,
                titleResId = R.string.onboarding_live_events_description,
                tileInfos = listOf(getTileInfo("UPCOMING_EVENTS", "SCHEME_A"))
            ),
            OnboardingPageModel.Vhp(
                type = OnboardingPageType.TWO_TILES_LAST,
                titleResId = R.string.onboarding_tracking_description,
                tileInfos = listOf(
                    getTileInfo("WELLNESS_TRACKER", "SCHEME_B"),
                    getTileInfo("FOOD_DIARY", "SCHEME_A")
                )
            )
        )
    }
}
