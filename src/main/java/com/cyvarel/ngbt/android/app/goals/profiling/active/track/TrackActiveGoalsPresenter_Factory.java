package com.cyvarel.ngbt.android.app.goals.profiling.active.track;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory producing a new track active goals presenter on each get call; it keeps no
 * reference to what it builds.
 */
public final class TrackActiveGoalsPresenter_Factory implements Factory<TrackActiveGoalsPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public TrackActiveGoalsPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Providers are resolved per call, so the presenter sees whatever instances the component's
   * scopes hand out at that time.
   */
  @Override
  public TrackActiveGoalsPresenter get() {
    // The order application, navigator, preferences, executor, api service mirrors the presenter
    // constructor and must be changed together with it.
    return newInstance(applicationProvider.get(), navigatorProvider.get(),
        preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static TrackActiveGoalsPresenter_Factory create(
      Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider, Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new TrackActiveGoalsPresenter_Factory(applicationProvider, navigatorProvider,
        preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Builds the presenter from concrete values, bypassing providers, which suits tests and manual
   * construction.
   */
  public static TrackActiveGoalsPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor, ApiService apiService) {
    return new TrackActiveGoalsPresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
