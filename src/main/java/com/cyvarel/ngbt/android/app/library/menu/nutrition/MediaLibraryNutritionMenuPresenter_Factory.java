/*
 * Supplies MediaLibraryNutritionMenuPresenter instances for Dagger from four providers:
 * application, navigator, preferences and a MenuTileContentProvider. Unlike the general menu
 * presenter factory, it takes no request executor or API service. create and the constructor only
 * store the providers, and get() resolves them in order and builds a new presenter through
 * newInstance each time.
 */
package com.cyvarel.ngbt.android.app.library.menu.nutrition;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaLibraryNutritionMenuPresenter_Factory
    implements Factory<MediaLibraryNutritionMenuPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  /**
   * This is the last of the four dependencies, and its position here mirrors the presenter
   * constructor.
   */
  private final Provider<MenuTileContentProvider> tileContentProvider;

  public MediaLibraryNutritionMenuPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<MenuTileContentProvider> tileContentProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.tileContentProvider = tileContentProvider;
  }

  /**
   * Every call reads all four providers afresh and returns a distinct presenter. A provider that
   * throws ends the call before construction.
   */
  @Override
  public MediaLibraryNutritionMenuPresenter get() {
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        tileContentProvider.get());
  }

  public static MediaLibraryNutritionMenuPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<MenuTileContentProvider> tileContentProvider) {
    return new MediaLibraryNutritionMenuPresenter_Factory(
        applicationProvider, navigatorProvider, preferenceProvider, tileContentProvider);
  }

  /**
   * This static entry point takes resolved values, so the presenter can be built without any
   * providers.
   */
  public static MediaLibraryNutritionMenuPresenter newInstance(
      Application application,
      Navigator navigator,
      PreferenceProvider preferenceProvider,
      MenuTileContentProvider tileContentProvider) {
    return new MediaLibraryNutritionMenuPresenter(
        application, navigator, preferenceProvider, tileContentProvider);
  }
}
