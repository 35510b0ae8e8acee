/*
 * Builds LeverTrackingPresenter objects for Dagger from providers for the application, navigator,
 * preferences, request executor and API service. Construction only stores the providers. Each
 * get() pulls a fresh value from all five and hands them to newInstance, which calls the presenter
 * constructor, so every call returns a new presenter object.
 */
package com.cyvarel.ngbt.android.app.levers.tracking.single;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeverTrackingPresenter_Factory implements Factory<LeverTrackingPresenter> {
  /**
   * Nothing is checked when the providers are stored. A null provider surfaces only as a
   * NullPointerException inside get().
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public LeverTrackingPresenter_Factory(Provider<Application> applicationProvider,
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
  public LeverTrackingPresenter get() {
    // The arguments are evaluated left to right, so the application provider is queried first and
    // the API service provider last. An exception from any of them stops the build before the
    // constructor runs.
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get());
  }

  public static LeverTrackingPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    // This is the same as calling the constructor, with the parameters in the same order.
    return new LeverTrackingPresenter_Factory(
        applicationProvider,
        navigatorProvider,
        preferenceProvider,
        requestExecutorProvider,
        apiServiceProvider);
  }

  /** Proxies {@link LeverTrackingPresenter#LeverTrackingPresenter}. */
  public static LeverTrackingPresenter newInstance(Application application,
      Navigator navigator, PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor, ApiService apiService) {
    // The arguments are forwarded as they are, so their order must match the presenter
    // constructor's parameters.
    return new LeverTrackingPresenter(
        application,
        navigator,
        preferenceProvider,
        requestExecutor,
        apiService);
  }
}
