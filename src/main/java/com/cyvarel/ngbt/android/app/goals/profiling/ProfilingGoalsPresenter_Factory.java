package com.cyvarel.ngbt.android.app.goals.profiling;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a fresh presenter on every get call; this class holds no instance, so
 * any scoping comes from the component.
 */
public final class ProfilingGoalsPresenter_Factory implements Factory<ProfilingGoalsPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ProfilingGoalsPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Each provider is asked anew per call, so unscoped dependencies may differ between presenters.
   */
  @Override
  public ProfilingGoalsPresenter get() {
    // Argument order must match the presenter constructor exactly; the five dependency types
    // differ, so a mismatch fails to compile rather than silently swapping values.
    return newInstance(applicationProvider.get(), navigatorProvider.get(),
        preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static ProfilingGoalsPresenter_Factory create(
      Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider, Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ProfilingGoalsPresenter_Factory(applicationProvider, navigatorProvider,
        preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Lets callers build a presenter from ready values without providers, for example in tests or
   * hand-written wiring.
   */
  public static ProfilingGoalsPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor, ApiService apiService) {
    return new ProfilingGoalsPresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
