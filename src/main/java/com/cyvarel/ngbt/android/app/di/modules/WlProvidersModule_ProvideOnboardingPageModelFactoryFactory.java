/*
 * Builds an OnboardingPageModelsFactory by resolving a MenuTileContentProvider and a TileTheme
 * from their providers and passing both to the module's provideOnboardingPageModelFactory method.
 * The module instance is fixed at construction, and the two inputs are resolved again on each
 * get(). Tile content is resolved first, then the theme, because Java evaluates arguments left to
 * right.
 */
package com.cyvarel.ngbt.android.app.di.modules;

import com.cyvarel.ngbt.android.app.onboarding.model.factory.OnboardingPageModelsFactory;
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider;
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WlProvidersModule_ProvideOnboardingPageModelFactoryFactory
    implements Factory<OnboardingPageModelsFactory> {
  private final WlProvidersModule module;

  /**
   * This field's name lacks the Provider suffix the other field uses, but it is likewise a
   * Provider that get() resolves on every call.
   */
  private final Provider<MenuTileContentProvider> tileContentProvider;

  private final Provider<TileTheme> tileThemeProvider;

  public WlProvidersModule_ProvideOnboardingPageModelFactoryFactory(
      WlProvidersModule module,
      Provider<MenuTileContentProvider> tileContentProvider,
      Provider<TileTheme> tileThemeProvider) {
    this.module = module;
    this.tileContentProvider = tileContentProvider;
    this.tileThemeProvider = tileThemeProvider;
  }

  @Override
  public OnboardingPageModelsFactory get() {
    return provideOnboardingPageModelFactory(module, tileContentProvider.get(), tileThemeProvider.get());
  }

  public static WlProvidersModule_ProvideOnboardingPageModelFactoryFactory create(
      WlProvidersModule module,
      Provider<MenuTileContentProvider> tileContentProvider,
      Provider<TileTheme> tileThemeProvider) {
    return new WlProvidersModule_ProvideOnboardingPageModelFactoryFactory(
        module, tileContentProvider, tileThemeProvider);
  }

  /**
   * Rejects a null factory from the module with NullPointerException and the fixed message, so
   * get() never returns null.
   */
  public static OnboardingPageModelsFactory provideOnboardingPageModelFactory(
      WlProvidersModule instance,
      MenuTileContentProvider tileContentProvider,
      TileTheme tileTheme) {
    return Preconditions.checkNotNull(
        instance.provideOnboardingPageModelFactory(tileContentProvider, tileTheme),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
