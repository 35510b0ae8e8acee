package com.cyvarel.ngbt.android.app.onboarding.model.factory

import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme

/**
 * The GBG white label shows the default tour.
 */
class GBGOnboardingPageModelFactory(
    tileContentProvider: MenuTileContentProvider,
    tileTheme: TileTheme
) : VhpOnboardingPageModelsFactory(tileContentProvider, tileTheme)
