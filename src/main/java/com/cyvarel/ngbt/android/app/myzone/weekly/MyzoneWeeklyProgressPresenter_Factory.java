/*
 * Builds MyzoneWeeklyProgressPresenter instances for Dagger from five providers: application,
 * navigator, preferences, request executor and API service. The instance method get() pulls a
 * value from every provider on each call and hands them to newInstance, so whether presenters
 * share these objects depends only on how each provider is scoped. The static create and
 * newInstance let generated components wire the factory or construct a presenter directly without
 * providers.
 */
package com.cyvarel.ngbt.android.app.myzone.weekly;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyzoneWeeklyProgressPresenter_Factory
    implements Factory<MyzoneWeeklyProgressPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public MyzoneWeeklyProgressPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MyzoneWeeklyProgressPresenter get() {
    // Java evaluates the arguments left to right, so the application provider is resolved first
    // and the API service provider last.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static MyzoneWeeklyProgressPresenter_Factory create(
      Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new MyzoneWeeklyProgressPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  public static MyzoneWeeklyProgressPresenter newInstance(Application application,
      Navigator navigator, PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor, ApiService apiService) {
    // The given objects are passed straight through; no null checks happen here.
    return new MyzoneWeeklyProgressPresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
