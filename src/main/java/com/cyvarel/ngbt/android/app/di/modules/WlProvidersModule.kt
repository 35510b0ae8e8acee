/*
 * Picks white-label implementations at injection time by asking WhiteLabelUtils which brand build
 * is running. Both providers are unscoped, so the brand check and object construction repeat on
 * every injection. The onboarding factory receives the same tile content provider and theme
 * whichever brand wins.
 */
package com.cyvarel.ngbt.android.app.di.modules

import com.cyvarel.ngbt.android.app.onboarding.model.factory.GBGOnboardingPageModelFactory
import com.cyvarel.ngbt.android.app.onboarding.model.factory.GoFutherOnboardingPageModelsFactory
import com.cyvarel.ngbt.android.app.onboarding.model.factory.HealthierWeightPageModelFactory
import com.cyvarel.ngbt.android.app.onboarding.model.factory.NeuropeakOnboardingPageModelsFactory
import com.cyvarel.ngbt.android.app.onboarding.model.factory.OnboardingPageModelsFactory
import com.cyvarel.ngbt.android.app.onboarding.model.factory.VhpOnboardingPageModelsFactory
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import com.cyvarel.ngbt.android.app.utils.provider.VisualTagProvider
import com.cyvarel.ngbt.android.app.utils.provider.modulife.ModulifeVisualTagProvider

import dagger.Module
import dagger.Provides

@Module
class WlProvidersModule {

    @Provides
    fun provideVisualTagsInfo() : VisualTagProvider {
        // Modulife builds get ModulifeVisualTagProvider; every other build gets the base
        // VisualTagProvider.
        return if (WhiteLabelUtils.isModulife()) ModulifeVisualTagProvider() else VisualTagProvider()
    }

    @Provides
    fun provideOnboardingPageModelFactory(tileContentProvider: MenuTileContentProvider, tileTheme: TileTheme) : OnboardingPageModelsFactory {
        return with(WhiteLabelUtils) {
            // Checks run in order and the first true one wins, so if two brand checks were both
            // true the earlier branch is used. When none matches, the Vhp factory is the fallback.
            when {
                isNeuropeak() -> NeuropeakOnboardingPageModelsFactory(tileContentProvider, tileTheme)
                isGBG() -> GBGOnboardingPageModelFactory(tileContentProvider, tileTheme)
                isHealthierWeight() -> HealthierWeightPageModelFactory(tileContentProvider, tileTheme)
                isGoFurther() -> GoFutherOnboardingPageModelsFactory(tileContentProvider, tileTheme)
                else -> VhpOnboardingPageModelsFactory(tileContentProvider, tileTheme)
            }
        }
    }
}
