/*
 * Builds InvalidWlPresenter objects for Dagger from five providers. The constructor, or the static
 * create method, stores a Provider per dependency. get takes a value from each provider and passes
 * them to newInstance, which calls the presenter constructor. Because nothing is cached, every get
 * call returns a new presenter.
 */
package com.cyvarel.ngbt.android.app.invalidwl;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The fields follow the presenter constructor's parameter order. A new dependency must be added to
 * the fields, the constructor, create, get and newInstance together.
 */
public final class InvalidWlPresenter_Factory implements Factory<InvalidWlPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public InvalidWlPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public InvalidWlPresenter get() {
    // Java evaluates arguments left to right, so the providers run in field order. An exception
    // from one of them stops the build before the remaining providers are asked.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static InvalidWlPresenter_Factory create(Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider, Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new InvalidWlPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * This is static so a presenter can be made from plain values without wrapping each in a
   * Provider. The Application is passed as its context.
   */
  public static InvalidWlPresenter newInstance(Application context, Navigator navigator, PreferenceProvider preference, RequestExecutor requestExecutor, ApiService apiService) {
    return new InvalidWlPresenter(context, navigator, preference, requestExecutor, apiService);
  }
}
