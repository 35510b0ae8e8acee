/*
 * Builds GoalManagementPresenter instances for Dagger from five providers: the application,
 * navigation, preferences, a request executor and the API service. get() queries every provider
 * once per call and hands the values to newInstance, which calls the presenter constructor with
 * them in the same order. No instance is cached here, so any sharing of the presenter or its
 * dependencies comes from the bindings behind these providers.
 */
package com.cyvarel.ngbt.android.app.goals.management;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * All five provider fields are final and assigned once; none is checked for null, so a missing
 * provider surfaces only when get() calls it.
 */
public final class GoalManagementPresenter_Factory implements Factory<GoalManagementPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public GoalManagementPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GoalManagementPresenter get() {
    // Resolves all five dependencies left to right and always returns a newly constructed
    // presenter.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static GoalManagementPresenter_Factory create(
      Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new GoalManagementPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Builds a presenter from concrete values with no provider lookups; argument order must match
   * the presenter constructor.
   */
  public static GoalManagementPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService) {
    return new GoalManagementPresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
