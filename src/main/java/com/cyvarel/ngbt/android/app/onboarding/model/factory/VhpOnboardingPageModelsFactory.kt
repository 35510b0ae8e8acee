/*
 * Lists the default tour as five pages: four pages with a single tile, then one page with two
 * tiles. Each tile's title, image and colour come from getTileInfo by tile key and scheme key.
 */
package com.cyvarel.ngbt.android.app.onboarding.model.factory

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageType
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme

/**
 * Onboarding pages of the default white label: one page a main tile, the tracking page last.
 */
open class VhpOnboardingPageModelsFactory(
    tileContentProvider: MenuTileContentProvider,
    tileTheme: TileTheme
) : BaseOnboardingPageModelsFactory(tileContentProvider, tileTheme) {

    /**
     * A new list is built on each call, and the tile content and scheme colours are looked up
     * again each time. A key the provider does not know still gives a tile, with 0 as its title
     * and image resources, but in its scheme colour.
     */
    override fun getPageModels(): List<OnboardingPageModel.Vhp> {
        // The schemes run A, B, C, A across the single tiles, then B and C for the two tracking
        // tiles, so tiles next to each other never share a scheme.
        return listOf(
            OnboardingPageModel.Vhp(
                type = OnboardingPageType.SINGLE_TILE,
                titleResId = R.string.onboarding_live_events_description,
                tileInfos = listOf(getTileInfo("UPCOMING_EVENTS", "SCHEME_A"))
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
                titleResId = R.string.onboarding_my_profile_description,
                tileInfos = listOf(getTileInfo("PROFILE", "SCHEME_A"))
            ),
            OnboardingPageModel.Vhp(
                type = OnboardingPageType.TWO_TILES_LAST,
                titleResId = R.string.onboarding_tracking_description,
                tileInfos = listOf(
                    getTileInfo("WELLNESS_TRACKER", "SCHEME_B"),
                    getTileInfo("FOOD_DIARY", "SCHEME_C")
                )
            )
        )
    }
}
