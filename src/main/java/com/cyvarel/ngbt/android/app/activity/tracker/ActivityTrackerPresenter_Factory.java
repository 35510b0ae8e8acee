/*
 * Builds ActivityTrackerPresenter objects from five providers: the Application, a Navigator, a
 * PreferenceProvider, a RequestExecutor and an ApiService. The constructor and create only store
 * the providers and do not call them. Each get call then pulls one value from every provider and
 * hands them to newInstance, which runs the presenter's constructor. Nothing is cached here, so
 * whether repeated get calls share dependencies depends only on the providers passed in.
 */
package com.cyvarel.ngbt.android.app.activity.tracker;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityTrackerPresenter_Factory implements Factory<ActivityTrackerPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ActivityTrackerPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ActivityTrackerPresenter get() {
    // Providers are queried in the order of the presenter's constructor parameters. If any
    // provider throws, no presenter is built and the exception reaches the caller.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static ActivityTrackerPresenter_Factory create(
      Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ActivityTrackerPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Static path for callers that already hold all five dependencies, bypassing the providers
   * entirely.
   */
  public static ActivityTrackerPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService) {
    return new ActivityTrackerPresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
