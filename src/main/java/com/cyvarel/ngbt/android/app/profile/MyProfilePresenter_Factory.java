/*
 * Supplies MyProfilePresenter objects to a Dagger graph from four javax.inject providers:
 * application, navigator, preferences and a menu tile content source. Nothing is resolved during
 * construction or create. get() resolves each provider and passes the results through newInstance
 * to the presenter constructor.
 */
package com.cyvarel.ngbt.android.app.profile;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyProfilePresenter_Factory implements Factory<MyProfilePresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  /**
   * A Provider of MenuTileContentProvider, so calling get() on it yields the
   * MenuTileContentProvider object itself, which the presenter receives.
   */
  private final Provider<MenuTileContentProvider> tileContentProvider;

  public MyProfilePresenter_Factory(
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
   * Every call draws a value from all four providers and builds a new presenter, because this
   * factory stores no instance.
   */
  @Override
  public MyProfilePresenter get() {
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        tileContentProvider.get());
  }

  public static MyProfilePresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<MenuTileContentProvider> tileContentProvider) {
    return new MyProfilePresenter_Factory(
        applicationProvider, navigatorProvider, preferenceProvider, tileContentProvider);
  }

  /** Proxies {@link MyProfilePresenter#MyProfilePresenter(Application, Navigator, PreferenceProvider, MenuTileContentProvider)}. */
  public static MyProfilePresenter newInstance(Application application, Navigator navigator, PreferenceProvider preferenceProvider, MenuTileContentProvider tileContentProvider) {
    // Lets callers with concrete dependencies construct the presenter without going through the
    // providers.
    return new MyProfilePresenter(application, navigator, preferenceProvider, tileContentProvider);
  }
}
