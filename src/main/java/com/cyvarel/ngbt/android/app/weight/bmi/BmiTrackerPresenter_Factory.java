/*
 * Builds BmiTrackerPresenter instances for Dagger from five injected providers: the application,
 * navigator, preference provider, request executor and API service. Either create wraps the
 * providers in a Factory that resolves them on every get, or newInstance takes values that were
 * already resolved. Both ways end in the same constructor, with the arguments in the same order.
 */
package com.cyvarel.ngbt.android.app.weight.bmi;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BmiTrackerPresenter_Factory implements Factory<BmiTrackerPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public BmiTrackerPresenter_Factory(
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

  @Override
  public BmiTrackerPresenter get() {
    // Each call asks every provider again and builds a new presenter, so whether the presenter or
    // its dependencies are shared depends only on the providers passed in.
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static BmiTrackerPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new BmiTrackerPresenter_Factory(
        applicationProvider,
        navigatorProvider,
        preferenceProvider,
        requestExecutorProvider,
        apiServiceProvider);
  }

  /**
   * Lets callers that already hold the dependencies build a presenter without providers, passing
   * them to the constructor in declaration order.
   */
  public static BmiTrackerPresenter newInstance(
      Application application,
      Navigator navigator,
      PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor,
      ApiService apiService) {
    return new BmiTrackerPresenter(
        application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
