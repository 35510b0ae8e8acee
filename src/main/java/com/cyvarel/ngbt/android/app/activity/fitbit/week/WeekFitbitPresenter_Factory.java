/*
 * Supplies WeekFitbitPresenter objects to Dagger. Five Providers are captured at construction, and
 * get() resolves each one in turn and forwards the results, in the same order, to newInstance(),
 * which calls the presenter constructor. create() is a static entry point that only wraps the five
 * Providers in a new factory.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.week;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeekFitbitPresenter_Factory implements Factory<WeekFitbitPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public WeekFitbitPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WeekFitbitPresenter get() {
    // Providers are resolved left to right (application, navigator, preferences, request executor,
    // then API service), so any side effects of resolving them happen in that order. A new
    // presenter is returned on each call.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static WeekFitbitPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new WeekFitbitPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Lets callers that already hold the five dependencies build a presenter directly. get() goes
   * through this same method, and its argument order mirrors the presenter's constructor.
   */
  public static WeekFitbitPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService) {
    return new WeekFitbitPresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
