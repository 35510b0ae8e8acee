/*
 * Supplies the presenter for the stats screen through Dagger's Factory interface. It works like
 * the search tab factories above, but with five providers and no favorite-state service:
 * application, navigator, preferences, request executor and API service. get resolves the
 * providers and passes their values to newInstance, which invokes the presenter constructor.
 */
package com.cyvarel.ngbt.android.app.diary.stats;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatsFragmentPresenter_Factory implements Factory<StatsFragmentPresenter> {
  /**
   * These five providers are kept unresolved until get, in the presenter's constructor order.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public StatsFragmentPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    // The constructor stores the providers and calls none of them.
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public StatsFragmentPresenter get() {
    // Each call evaluates the providers left to right and builds a separate presenter.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static StatsFragmentPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    // Static shortcut that forwards the five providers to the constructor.
    return new StatsFragmentPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  public static StatsFragmentPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService) {
    // Passes the already resolved objects straight to the presenter constructor.
    return new StatsFragmentPresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
