/*
 * Builds the fixed sequence of tile onboarding pages for the GoFuther variant. getPageModels asks
 * the base class's getTileInfo for each tile by a tile key and a scheme key, then wraps the
 * results in OnboardingPageModel.Vhp pages in display order. The class keeps no state of its own;
 * the provider and theme pass straight to the base class, and every call builds fresh lists.
 */
package com.cyvarel.ngbt.android.app.onboarding.model.factory

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageType
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme

/**
 * Both constructor arguments go unchanged to BaseOnboardingPageModelsFactory; nothing in this
 * class reads them directly.
 */
class GoFutherOnboardingPageModelsFactory(
    tileContentProvider: MenuTileContentProvider,
    tileTheme: TileTheme
) : BaseOnboardingPageModelsFactory(tileContentProvider, tileTheme) {

    /**
     * Returns six pages: five SINGLE_TILE pages with exactly one tile each, then one
     * TWO_TILES_LAST page with two, so the tile count matches the page type on every entry. Unlike
     * the HealthierWeight and Neuropeak factories, this sequence opens with PROGRESS_TO_PROCEDURE
     * and shows MEDIA_LIBRARY before MESSENGER.
     */
    override fun getPageModels(): List<OnboardingPageModel.Vhp> {
        // Every argument is a constructor call and so is never null, which means listOfNotNull
        // keeps all six pages; getTileInfo runs once per tile, from top to bottom.
        return listOfNotNull(
            OnboardingPageModel.Vhp(
                type = OnboardingPageType.SINGLE_TILE,
                titleResId = R.string.onboarding_progress_to_procedure_description,
                tileInfos = listOf(getTileInfo("PROGRESS_TO_PROCEDURE", "SCHEME_C"))
            ),
            OnboardingPageModel.Vhp(
                type = OnboardingPageType.SINGLE_TILE,
                titleResId = R.string.onboarding_my_profile_description,
                tileInfos = listOf(getTileInfo("PROFILE", "SCHEME_C"))
            ),
            OnboardingPageModel.Vhp(
                type = OnboardingPageType.SINGLE_TILE,
                titleResId = R.string.onboarding_media_library_description,
                tileInfos = listOf(getTileInfo("MEDIA_LIBRARY", "SCHEME_B"))
            ),
            OnboardingPageModel.Vhp(
                type = OnboardingPageType.SINGLE_TILE,
                titleResId = R.string.onboarding_messenger_description,
                tileInfos = listOf(getTileInfo("MESSENGER", "SCHEME_B"))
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
                    getTileInfo("WELLNESS_TRACKER", "SCHEME_C"),
                    getTileInfo("FOOD_DIARY", "SCHEME_B")
                )
            )
        )
    }
}
