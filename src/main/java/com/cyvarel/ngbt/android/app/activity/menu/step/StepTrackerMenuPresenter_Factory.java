/*
 * Builds StepTrackerMenuPresenter objects for Dagger. It holds the same four Providers as the
 * Fitbit menu presenter's factory, plus one for FitBitService, which is passed last. get()
 * resolves all five Providers on every call and forwards the values to newInstance(), the one
 * place that invokes the presenter constructor, while create() merely wraps the Providers.
 */
package com.cyvarel.ngbt.android.app.activity.menu.step;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.service.fitbit.FitBitService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StepTrackerMenuPresenter_Factory implements Factory<StepTrackerMenuPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<MenuTileContentProvider> tileContentProvider;

  /**
   * This is the extra dependency compared with the Fitbit menu factory, and the presenter receives
   * it as its fifth constructor argument.
   */
  private final Provider<FitBitService> fitBitServiceProvider;

  public StepTrackerMenuPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<MenuTileContentProvider> tileContentProvider,
      Provider<FitBitService> fitBitServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.tileContentProvider = tileContentProvider;
    this.fitBitServiceProvider = fitBitServiceProvider;
  }

  @Override
  public StepTrackerMenuPresenter get() {
    // Resolution order is application, navigator, preferences, tile content, then FitBitService.
    // No instance is cached, so repeated calls give distinct presenters.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), tileContentProvider.get(), fitBitServiceProvider.get());
  }

  public static StepTrackerMenuPresenter_Factory create(
      Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<MenuTileContentProvider> tileContentProvider,
      Provider<FitBitService> fitBitServiceProvider) {
    return new StepTrackerMenuPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, tileContentProvider, fitBitServiceProvider);
  }

  /**
   * Static builder for callers holding concrete dependencies, also reached from get(). Its
   * parameter list follows the presenter constructor exactly.
   */
  public static StepTrackerMenuPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, MenuTileContentProvider tileContentProvider,
      FitBitService fitBitService) {
    return new StepTrackerMenuPresenter(application, navigator, preferenceProvider, tileContentProvider, fitBitService);
  }
}
