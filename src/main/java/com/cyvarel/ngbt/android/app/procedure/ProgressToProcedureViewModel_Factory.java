/*
 * Produces ProgressToProcedureViewModel objects for a Dagger graph from four javax.inject
 * providers. Unlike the presenter factories, it takes a plain Context rather than an Application.
 * The constructor and create only hold the providers. get() resolves each one and passes the
 * values to newInstance, which calls the view model constructor in the same argument order.
 */
package com.cyvarel.ngbt.android.app.procedure;

import android.content.Context;

import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgressToProcedureViewModel_Factory implements Factory<ProgressToProcedureViewModel> {
  /**
   * Kept as an unresolved provider; a null here goes unnoticed until get() calls it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ProgressToProcedureViewModel_Factory(
      Provider<Context> contextProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Resolves the four providers in order on every call and returns a newly built view model, with
   * no caching in this class.
   */
  @Override
  public ProgressToProcedureViewModel get() {
    return newInstance(
        contextProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static ProgressToProcedureViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ProgressToProcedureViewModel_Factory(
        contextProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /** Proxies {@link ProgressToProcedureViewModel#ProgressToProcedureViewModel(Context, PreferenceProvider, RequestExecutor, ApiService)}. */
  public static ProgressToProcedureViewModel newInstance(Context context, PreferenceProvider preferenceProvider, RequestExecutor requestExecutor, ApiService apiService) {
    // Gives callers with concrete dependencies a direct route to the constructor that skips the
    // providers.
    return new ProgressToProcedureViewModel(context, preferenceProvider, requestExecutor, apiService);
  }
}
