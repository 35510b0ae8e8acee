/*
 * Builds MyGoalsPresenter instances for Dagger from five providers covering the application,
 * navigation, preferences, request execution and the API service. On each get() call it reads
 * every provider once and passes the results to newInstance, which invokes the presenter
 * constructor in that same order. The factory keeps no instance, so repeated get() calls create
 * separate presenters unless a caching binding wraps this factory.
 */
package com.cyvarel.ngbt.android.app.goals.mygoals;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Stores providers only, deferring every lookup until a presenter is requested.
 */
public final class MyGoalsPresenter_Factory implements Factory<MyGoalsPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public MyGoalsPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MyGoalsPresenter get() {
    // Queries providers in constructor order: application, navigator, preferences, executor, API
    // service.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static MyGoalsPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new MyGoalsPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Constructs a presenter directly from given values, bypassing the providers.
   */
  public static MyGoalsPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService) {
    return new MyGoalsPresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
