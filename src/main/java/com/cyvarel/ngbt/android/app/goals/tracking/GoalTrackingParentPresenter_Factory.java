package com.cyvarel.ngbt.android.app.goals.tracking;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the goal tracking parent presenter; it returns a new instance on every get
 * call.
 */
public final class GoalTrackingParentPresenter_Factory implements Factory<GoalTrackingParentPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public GoalTrackingParentPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Providers are consulted on each call, so unscoped dependencies are not shared between
   * presenters.
   */
  @Override
  public GoalTrackingParentPresenter get() {
    // Argument order matches the presenter constructor exactly and must be kept in step with it.
    return newInstance(applicationProvider.get(), navigatorProvider.get(),
        preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static GoalTrackingParentPresenter_Factory create(
      Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider, Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new GoalTrackingParentPresenter_Factory(applicationProvider, navigatorProvider,
        preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Direct construction from concrete dependencies, bypassing providers, for tests or manual
   * setup.
   */
  public static GoalTrackingParentPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService) {
    return new GoalTrackingParentPresenter(application, navigator, preferenceProvider,
        requestExecutor, apiService);
  }
}
