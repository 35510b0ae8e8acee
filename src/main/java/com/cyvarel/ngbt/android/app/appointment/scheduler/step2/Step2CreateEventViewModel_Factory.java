/*
 * Builds Step2CreateEventViewModel objects for Dagger by keeping one Provider for each constructor
 * argument and resolving them only when a view model is requested. The component gets the factory
 * through create and then calls get whenever it needs a view model. get pulls a Context,
 * PreferenceProvider, RequestExecutor and ApiService, in that order, and passes them to
 * newInstance, which calls the constructor.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler.step2;

import android.content.Context;

import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Step2CreateEventViewModel_Factory implements Factory<Step2CreateEventViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public Step2CreateEventViewModel_Factory(Provider<Context> contextProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * All four providers are asked again on each call, and nothing is cached here. Whether two view
   * models share a dependency depends on how each Provider is scoped, not on this factory.
   */
  @Override
  public Step2CreateEventViewModel get() {
    return newInstance(contextProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static Step2CreateEventViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new Step2CreateEventViewModel_Factory(contextProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Static and provider-free, so code that already holds the four dependencies can build the view
   * model without going through get.
   */
  public static Step2CreateEventViewModel newInstance(Context context,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService) {
    return new Step2CreateEventViewModel(context, preferenceProvider, requestExecutor, apiService);
  }
}
