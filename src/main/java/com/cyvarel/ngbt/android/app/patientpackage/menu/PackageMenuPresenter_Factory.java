/*
 * Builds PackageMenuPresenter objects from four providers: application, navigator, preferences and
 * a MenuTileContentProvider. get draws one value from each provider per call and passes them to
 * newInstance, which calls the presenter constructor, so every call yields a fresh presenter.
 */
package com.cyvarel.ngbt.android.app.patientpackage.menu;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackageMenuPresenter_Factory
    implements Factory<PackageMenuPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  /**
   * This field is a Provider of MenuTileContentProvider; calling get on it returns the content
   * provider that is handed to the presenter.
   */
  private final Provider<MenuTileContentProvider> tileContentProvider;

  public PackageMenuPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<MenuTileContentProvider> tileContentProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.tileContentProvider = tileContentProvider;
  }

  @Override
  public PackageMenuPresenter get() {
    // Makes four provider lookups per call, in the order of the presenter constructor's
    // parameters.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), tileContentProvider.get());
  }

  public static PackageMenuPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<MenuTileContentProvider> tileContentProvider) {
    return new PackageMenuPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, tileContentProvider);
  }

  /**
   * Builds a presenter directly from ready dependencies, bypassing the providers.
   */
  public static PackageMenuPresenter newInstance(Application application,
      Navigator navigator, PreferenceProvider preferenceProvider,
      MenuTileContentProvider tileContentProvider) {
    return new PackageMenuPresenter(application, navigator, preferenceProvider, tileContentProvider);
  }
}
