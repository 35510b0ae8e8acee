/*
 * Creates TrackWeightPresenter objects for Dagger from five providers held in fields.
 * Construction, through the constructor or create, only records the providers; get() resolves all
 * five at once and hands them to newInstance. newInstance is the single call site of the presenter
 * constructor. The parameter order must match in all four places, since every parameter is
 * positional and several are easy to swap by mistake.
 */
package com.cyvarel.ngbt.android.app.weight.track;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackWeightPresenter_Factory implements Factory<TrackWeightPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * No provider is called or null-checked here; a null one surfaces as a NullPointerException on
   * the first get().
   */
  public TrackWeightPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Resolves the providers in declaration order on every call, so each call yields a separate
   * presenter built from whatever the providers return at that moment.
   */
  @Override
  public TrackWeightPresenter get() {
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get());
  }

  public static TrackWeightPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new TrackWeightPresenter_Factory(
        applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Lets a caller supply the five dependencies directly instead of through providers.
   */
  public static TrackWeightPresenter newInstance(
      Application app,
      Navigator navigator,
      PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor,
      ApiService apiService) {
    return new TrackWeightPresenter(app, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
