/*
 * Builds PedometerDataManager objects from six providers: a Context, user and pedometer
 * preferences, a request executor, a PedometerStepsDatabaseRepository and the API service. The
 * constructor or create stores the providers. get calls each provider once and passes the results
 * to newInstance, which runs the data manager constructor.
 * PedometerStepsDatabaseRepository_Factory, in this package, is a Provider of exactly the
 * repository type expected here. Nothing here caches, so every get call yields a new data manager.
 */
package com.cyvarel.ngbt.android.app.pedometer;

import android.content.Context;

import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PedometerPreference;
import com.cyvarel.ngbt.android.app.preference.UserPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PedometerDataManager_Factory implements Factory<PedometerDataManager> {
  /**
   * This is typed as Context rather than Application, unlike the presenter factories, so any
   * Context the graph binds here is accepted.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserPreference> userPreferenceProvider;

  private final Provider<PedometerPreference> pedometerPreferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<PedometerStepsDatabaseRepository> stepsDatabaseRepositoryProvider;

  private final Provider<ApiService> apiServiceProvider;

  public PedometerDataManager_Factory(Provider<Context> contextProvider,
      Provider<UserPreference> userPreferenceProvider,
      Provider<PedometerPreference> pedometerPreferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<PedometerStepsDatabaseRepository> stepsDatabaseRepositoryProvider,
      Provider<ApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.userPreferenceProvider = userPreferenceProvider;
    this.pedometerPreferenceProvider = pedometerPreferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.stepsDatabaseRepositoryProvider = stepsDatabaseRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PedometerDataManager get() {
    // Providers are asked in left-to-right order, so the repository is resolved before the API
    // service. An exception from any provider aborts the whole build.
    return newInstance(contextProvider.get(), userPreferenceProvider.get(), pedometerPreferenceProvider.get(), requestExecutorProvider.get(), stepsDatabaseRepositoryProvider.get(), apiServiceProvider.get());
  }

  public static PedometerDataManager_Factory create(Provider<Context> contextProvider,
      Provider<UserPreference> userPreferenceProvider,
      Provider<PedometerPreference> pedometerPreferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<PedometerStepsDatabaseRepository> stepsDatabaseRepositoryProvider,
      Provider<ApiService> apiServiceProvider) {
    return new PedometerDataManager_Factory(contextProvider, userPreferenceProvider, pedometerPreferenceProvider, requestExecutorProvider, stepsDatabaseRepositoryProvider, apiServiceProvider);
  }

  /**
   * A static route for callers that already hold all six dependencies; no provider is involved.
   */
  public static PedometerDataManager newInstance(Context context, UserPreference userPreference,
      PedometerPreference pedometerPreference, RequestExecutor requestExecutor,
      PedometerStepsDatabaseRepository stepsDatabaseRepository, ApiService apiService) {
    return new PedometerDataManager(context, userPreference, pedometerPreference, requestExecutor, stepsDatabaseRepository, apiService);
  }
}
