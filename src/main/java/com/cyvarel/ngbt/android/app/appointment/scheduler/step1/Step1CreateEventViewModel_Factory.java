/*
 * Creates Step1CreateEventViewModel objects from a Context, a PreferenceProvider, a
 * RequestExecutor and an ApiService, each held as a provider. The constructor and create just
 * store those providers. Every get call pulls one value from each and delegates to newInstance,
 * which calls the view model's constructor. Each get produces a new view model, and how
 * dependencies are shared between view models depends on the providers supplied.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler.step1;

import android.content.Context;

import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Step1CreateEventViewModel_Factory implements Factory<Step1CreateEventViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public Step1CreateEventViewModel_Factory(Provider<Context> contextProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public Step1CreateEventViewModel get() {
    // Each provider is read once per call, in parameter order. A failure in any of them stops
    // construction and reaches the caller.
    return newInstance(contextProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static Step1CreateEventViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new Step1CreateEventViewModel_Factory(contextProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Builds the view model straight from already-obtained dependencies, with no provider lookups.
   */
  public static Step1CreateEventViewModel newInstance(Context context,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService) {
    return new Step1CreateEventViewModel(context, preferenceProvider, requestExecutor, apiService);
  }
}
