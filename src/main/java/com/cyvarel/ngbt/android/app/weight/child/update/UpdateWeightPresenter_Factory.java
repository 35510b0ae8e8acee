/*
 * Builds UpdateWeightPresenter instances for Dagger from five providers: the application,
 * navigator, preference provider, request executor and API service. create only keeps the
 * providers, get resolves all five each time it is called, and newInstance passes the resolved
 * values to the presenter's constructor in declaration order. Code that already holds the
 * dependencies can call newInstance directly and skip the providers.
 */
package com.cyvarel.ngbt.android.app.weight.child.update;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateWeightPresenter_Factory
    implements Factory<UpdateWeightPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public UpdateWeightPresenter_Factory(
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
  public UpdateWeightPresenter get() {
    // Every call resolves each provider again and returns a new presenter, so any reuse of
    // instances comes from the providers' own scoping.
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get is called.
   */
  public static UpdateWeightPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new UpdateWeightPresenter_Factory(
        applicationProvider,
        navigatorProvider,
        preferenceProvider,
        requestExecutorProvider,
        apiServiceProvider);
  }

  /**
   * The argument order must match the presenter constructor's parameter order, because the values
   * are passed straight through.
   */
  public static UpdateWeightPresenter newInstance(
      Application application,
      Navigator navigator,
      PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor,
      ApiService apiService) {
    return new UpdateWeightPresenter(
        application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
