/*
 * Produces the HealthierWeight onboarding as a fixed list of tile pages, each pairing a title
 * string resource with tile info that the base class's getTileInfo returns for a tile key and a
 * scheme key. No state is kept here; the provider and theme are passed to the base class, and each
 * call rebuilds the whole list.
 */
package com.cyvarel.ngbt.android.app.onboarding.model.factory

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageType
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme

/**
 * The constructor arguments go unchanged to BaseOnboardingPageModelsFactory.
 */
class HealthierWeightPageModelFactory(
    tileContentProvider: MenuTileContentProvider,
    tileTheme: TileTheme
) : BaseOnboardingPageModelsFactory(tileContentProvider, tileTheme) {

    /**
     * Yields five pages in display order: profile, messenger, media library and upcoming events,
     * then a closing TWO_TILES_LAST page that holds the wellness tracker and food diary tiles. The
     * tile keys and schemes match the Neuropeak factory's output one for one.
     */
    override fun getPageModels(): List<OnboardingPageModel.Vhp> {
        return listOf(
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
