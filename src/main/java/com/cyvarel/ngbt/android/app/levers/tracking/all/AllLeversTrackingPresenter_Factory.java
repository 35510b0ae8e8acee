/*
 * Builds AllLeversTrackingPresenter objects for Dagger from five stored providers. The
 * constructor, like the static create method, only keeps the providers and resolves nothing. Each
 * get() call asks every provider for a value and passes the values to newInstance, which calls the
 * presenter constructor, so each call yields a new presenter. Whether the presenters share their
 * dependencies depends on what the providers return.
 */
package com.cyvarel.ngbt.android.app.levers.tracking.all;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllLeversTrackingPresenter_Factory implements Factory<AllLeversTrackingPresenter> {
  /**
   * The providers are kept rather than their values, so each get() asks them again. A null
   * provider is accepted here and only fails with a NullPointerException once get() reaches it.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public AllLeversTrackingPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AllLeversTrackingPresenter get() {
    // Java evaluates these arguments left to right, so the providers are called in field order. If
    // one of them throws, the later ones are never called and no presenter is built.
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get());
  }

  /**
   * Does the same as the constructor and takes the providers in the same order.
   */
  public static AllLeversTrackingPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new AllLeversTrackingPresenter_Factory(
        applicationProvider,
        navigatorProvider,
        preferenceProvider,
        requestExecutorProvider,
        apiServiceProvider);
  }

  /** Proxies {@link AllLeversTrackingPresenter#AllLeversTrackingPresenter}. */
  public static AllLeversTrackingPresenter newInstance(
      Application application,
      Navigator navigator,
      PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor,
      ApiService apiService) {
    // The values pass through unchanged and in the same order, so a caller that already holds them
    // can build a presenter without any Provider.
    return new AllLeversTrackingPresenter(
        application,
        navigator,
        preferenceProvider,
        requestExecutor,
        apiService);
  }
}
