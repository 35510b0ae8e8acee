/*
 * Builds SelectionFilterPresenter objects for Dagger from five dependency providers. The
 * constructor and create only store the providers, so nothing is resolved until get() runs. get()
 * pulls one value from each provider, in constructor order, and hands them to newInstance. Each
 * get() call therefore constructs a fresh presenter, and whether the dependencies themselves are
 * shared depends on how their providers are bound.
 */
package com.cyvarel.ngbt.android.app.library.filter.selection.base;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectionFilterPresenter_Factory implements Factory<SelectionFilterPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public SelectionFilterPresenter_Factory(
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
   * Providers are read in the same order as the presenter's constructor parameters. If one throws,
   * the providers after it are never read and no presenter is created.
   */
  @Override
  public SelectionFilterPresenter get() {
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get());
  }

  public static SelectionFilterPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new SelectionFilterPresenter_Factory(
        applicationProvider,
        navigatorProvider,
        preferenceProvider,
        requestExecutorProvider,
        apiServiceProvider);
  }

  /**
   * Being static, this can build the presenter from values that are already resolved, without any
   * providers. Every parameter type is distinct, so an argument passed out of order fails to
   * compile instead of being silently swapped.
   */
  public static SelectionFilterPresenter newInstance(
      Application application,
      Navigator navigator,
      PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor,
      ApiService apiService) {
    return new SelectionFilterPresenter(
        application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
