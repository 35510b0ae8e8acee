/*
 * Produces WellnessPersonalityMenuPresenter objects for Dagger. Unlike the other presenter
 * factories, it feeds in a MenuTileContentProvider besides the application, navigator, preference
 * provider, request executor and API service. The six providers are only stored at construction.
 * get() resolves them in one pass and forwards them to newInstance, which calls the presenter
 * constructor. The tile content provider sits fourth in every parameter list. Moving it in one
 * method but not the others would shift every later argument.
 */
package com.cyvarel.ngbt.android.app.wellness.personality.menu;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WellnessPersonalityMenuPresenter_Factory implements Factory<WellnessPersonalityMenuPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  /**
   * Supplies the MenuTileContentProvider, passed fourth in both get() and newInstance to match the
   * presenter constructor.
   */
  private final Provider<MenuTileContentProvider> tileContentProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Only saves the six providers; none is called or null-checked until get().
   */
  public WellnessPersonalityMenuPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<MenuTileContentProvider> tileContentProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.tileContentProvider = tileContentProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Each call resolves all six providers anew and returns a new presenter. Any sharing of
   * dependencies comes from the providers themselves, not from this factory.
   */
  @Override
  public WellnessPersonalityMenuPresenter get() {
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        tileContentProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get());
  }

  public static WellnessPersonalityMenuPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<MenuTileContentProvider> tileContentProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new WellnessPersonalityMenuPresenter_Factory(
        applicationProvider, navigatorProvider, preferenceProvider, tileContentProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Builds the presenter straight from already resolved values; this is the one place the
   * constructor is invoked.
   */
  public static WellnessPersonalityMenuPresenter newInstance(
      Application app,
      Navigator navigator,
      PreferenceProvider preferenceProvider,
      MenuTileContentProvider tileContentProvider,
      RequestExecutor requestExecutor,
      ApiService apiService) {
    return new WellnessPersonalityMenuPresenter(app, navigator, preferenceProvider, tileContentProvider, requestExecutor, apiService);
  }
}
