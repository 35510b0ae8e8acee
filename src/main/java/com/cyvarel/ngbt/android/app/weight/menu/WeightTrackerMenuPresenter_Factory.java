/*
 * Builds WeightTrackerMenuPresenter instances for Dagger from providers of the application,
 * navigator, preference provider and menu tile content provider. create stores the providers, get
 * resolves all four on each call, and newInstance hands the values to the presenter's constructor
 * in the same order.
 */
package com.cyvarel.ngbt.android.app.weight.menu;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeightTrackerMenuPresenter_Factory implements Factory<WeightTrackerMenuPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<MenuTileContentProvider> tileContentProvider;

  public WeightTrackerMenuPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<MenuTileContentProvider> tileContentProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.tileContentProvider = tileContentProvider;
  }

  @Override
  public WeightTrackerMenuPresenter get() {
    // A new presenter comes back on every call, and each provider is asked again, so any sharing
    // follows the providers' scope.
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        tileContentProvider.get());
  }

  public static WeightTrackerMenuPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<MenuTileContentProvider> tileContentProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    return new WeightTrackerMenuPresenter_Factory(
        applicationProvider, navigatorProvider, preferenceProvider, tileContentProvider);
  }

  /**
   * Builds a presenter from values that are already resolved, without going through any provider.
   */
  public static WeightTrackerMenuPresenter newInstance(
      Application application,
      Navigator navigator,
      PreferenceProvider preferenceProvider,
      MenuTileContentProvider tileContentProvider) {
    return new WeightTrackerMenuPresenter(
        application, navigator, preferenceProvider, tileContentProvider);
  }
}
