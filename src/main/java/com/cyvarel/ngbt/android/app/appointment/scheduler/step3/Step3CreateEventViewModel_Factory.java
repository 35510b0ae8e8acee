/*
 * Creates Step3CreateEventViewModel instances for Dagger with the same four dependencies as the
 * step 2 factory: a Context, a PreferenceProvider, a RequestExecutor and an ApiService. The
 * factory instance only stores the providers it receives from create. The work happens in get,
 * which resolves each provider and hands the results to the static newInstance, which calls the
 * constructor.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler.step3;

import android.content.Context;

import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Step3CreateEventViewModel_Factory implements Factory<Step3CreateEventViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public Step3CreateEventViewModel_Factory(Provider<Context> contextProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Every call resolves the providers again and returns a new view model. If the constructor's
   * parameter list changes, this call, newInstance and the field list must all change together in
   * the same order.
   */
  @Override
  public Step3CreateEventViewModel get() {
    return newInstance(contextProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static Step3CreateEventViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new Step3CreateEventViewModel_Factory(contextProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Lets callers that already hold the dependencies construct the view model directly, without
   * providers.
   */
  public static Step3CreateEventViewModel newInstance(Context context,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService) {
    return new Step3CreateEventViewModel(context, preferenceProvider, requestExecutor, apiService);
  }
}
