/*
 * Builds HydrationPresenter objects from five providers: application, navigator, preferences,
 * request executor and API service. Construction, directly or through create, only keeps the
 * providers; get resolves each one and forwards the results to newInstance, which calls the
 * presenter constructor. Callers holding ready values can use newInstance and skip the providers.
 */
package com.cyvarel.ngbt.android.app.diary.hydration;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternalInJava")
public final class HydrationPresenter_Factory implements Factory<HydrationPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public HydrationPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HydrationPresenter get() {
    // Every provider is called afresh on each get, so two calls give two presenters, which share
    // dependencies only where a provider returns the same object. Values are passed in the
    // constructor's order.
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get());
  }

  public static HydrationPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new HydrationPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  public static HydrationPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService) {
    // Order and types follow the HydrationPresenter constructor; changing that constructor means
    // updating this call together with get and create.
    return new HydrationPresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
