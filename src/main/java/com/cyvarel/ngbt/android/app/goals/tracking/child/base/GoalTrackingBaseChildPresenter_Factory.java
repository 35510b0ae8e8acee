/*
 * Builds GoalTrackingBaseChildPresenter objects for Dagger from five providers. The constructor,
 * or the static create method, stores one Provider per dependency. Each get call then takes a
 * value from every provider and passes them to newInstance, which calls the presenter constructor.
 * Nothing is cached here, so every get call yields a new presenter.
 */
package com.cyvarel.ngbt.android.app.goals.tracking.child.base;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The fields follow the parameter order of the presenter constructor. Adding a dependency means
 * changing the field list, the constructor, create, get and newInstance together.
 */
public final class GoalTrackingBaseChildPresenter_Factory implements Factory<GoalTrackingBaseChildPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public GoalTrackingBaseChildPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GoalTrackingBaseChildPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in declaration order:
    // application, navigator, preference, request executor, then API service. If one provider
    // throws, the later ones are never asked and no presenter is made.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static GoalTrackingBaseChildPresenter_Factory create(Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider, Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new GoalTrackingBaseChildPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * This is static so a presenter can be built from plain values without wrapping each in a
   * Provider. The Application goes into the presenter's context parameter.
   */
  public static GoalTrackingBaseChildPresenter newInstance(Application context, Navigator navigator, PreferenceProvider preference, RequestExecutor requestExecutor, ApiService apiService) {
    return new GoalTrackingBaseChildPresenter(context, navigator, preference, requestExecutor, apiService);
  }
}
