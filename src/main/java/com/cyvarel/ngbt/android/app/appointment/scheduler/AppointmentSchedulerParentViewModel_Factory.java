/*
 * Produces AppointmentSchedulerParentViewModel instances from four providers: a Context, a
 * PreferenceProvider, a RequestExecutor and an ApiService. The constructor and create only keep
 * the providers and do not call them. get reads each provider once and passes the values to
 * newInstance, which runs the view model's constructor. No instance is cached, so each get returns
 * a new view model. Any sharing of dependencies between view models comes only from how the
 * supplied providers behave.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler;

import android.content.Context;

import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentSchedulerParentViewModel_Factory implements Factory<AppointmentSchedulerParentViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public AppointmentSchedulerParentViewModel_Factory(Provider<Context> contextProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AppointmentSchedulerParentViewModel get() {
    // Arguments are fetched in the order of the view model constructor's parameters. If a provider
    // throws, construction is skipped and the exception propagates.
    return newInstance(contextProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static AppointmentSchedulerParentViewModel_Factory create(
      Provider<Context> contextProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new AppointmentSchedulerParentViewModel_Factory(contextProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Static constructor wrapper for callers that already hold the four dependencies and need no
   * providers.
   */
  public static AppointmentSchedulerParentViewModel newInstance(Context context,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService) {
    return new AppointmentSchedulerParentViewModel(context, preferenceProvider, requestExecutor, apiService);
  }
}
