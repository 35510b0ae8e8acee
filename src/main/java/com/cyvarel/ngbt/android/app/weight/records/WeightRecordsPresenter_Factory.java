/*
 * Builds WeightRecordsPresenter instances for Dagger from five stored providers. The constructor
 * and create only keep the providers, and nothing is resolved until get() runs. get() then pulls
 * one value from each provider in turn and passes them to newInstance, the only place that calls
 * the presenter's constructor. The order (application, navigator, preference provider, request
 * executor, API service) is the same in create, the constructor, get and newInstance. Reordering
 * one of them without the others would pass values to the wrong parameters.
 */
package com.cyvarel.ngbt.android.app.weight.records;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeightRecordsPresenter_Factory implements Factory<WeightRecordsPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Stores the providers without calling them and without null checks, so a null provider fails
   * only when get() dereferences it.
   */
  public WeightRecordsPresenter_Factory(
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
   * Every call asks each provider again and builds a new presenter. Whether presenters share a
   * dependency depends only on what each provider returns.
   */
  @Override
  public WeightRecordsPresenter get() {
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get());
  }

  public static WeightRecordsPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new WeightRecordsPresenter_Factory(
        applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Builds the presenter from ready values with no providers involved; get() routes through here
   * too.
   */
  public static WeightRecordsPresenter newInstance(
      Application app,
      Navigator navigator,
      PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor,
      ApiService apiService) {
    return new WeightRecordsPresenter(app, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
