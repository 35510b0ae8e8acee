package com.cyvarel.ngbt.android.app.onboarding.model.factory

import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageType
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingTileInfo
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme

/**
 * Builds the tour's tiles from the menu tiles of the overview, coloured by the tile theme.
 */
abstract class BaseOnboardingPageModelsFactory(
    private val tileContentProvider: MenuTileContentProvider,
    private val tileTheme: TileTheme
) : OnboardingPageModelsFactory {

    override fun getPreviewPageModel() = OnboardingPageModel.Vhp(type = OnboardingPageType.PREVIEW)

    /**
     * The title and image of the menu tile with this key, in the main colour of the scheme.
     */
    protected fun getTileInfo(tileKey: String, schemeKey: String): OnboardingTileInfo {
        val content = tileContentProvider.getContent(tileKey)
        return OnboardingTileInfo(
            titleRes = content?.titleResId ?: 0,
            imageRes = content?.imageResId ?: 0,
            color = tileTheme.getScheme(schemeKey).mainColor
        )
    }
}
