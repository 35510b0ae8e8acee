/*
 * Supplies RescheduleEventPresenter instances to the dependency injection graph. The five stored
 * providers are queried once per get() call, and their results go through newInstance to the
 * presenter constructor. It takes the same dependency set, in the same order, as the scheduled
 * events presenter factory. The factory holds nothing but the providers, so each presenter's
 * dependencies are exactly what those providers return.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.reschedule;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RescheduleEventPresenter_Factory implements Factory<RescheduleEventPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Stores the providers without calling them, so building the factory never triggers creation of
   * the application, navigator or network objects.
   */
  public RescheduleEventPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RescheduleEventPresenter get() {
    // Creates a new presenter on each call; every provider's get() runs once per call, in
    // constructor order.
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get());
  }

  /**
   * Static convenience wrapper over the constructor for wiring the factory into the graph.
   */
  public static RescheduleEventPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new RescheduleEventPresenter_Factory(
        applicationProvider,
        navigatorProvider,
        preferenceProvider,
        requestExecutorProvider,
        apiServiceProvider);
  }

  /**
   * Direct construction path for callers that already hold the dependencies. Its argument order
   * has to stay aligned with the RescheduleEventPresenter constructor.
   */
  public static RescheduleEventPresenter newInstance(Application application,
      Navigator navigator, PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor, ApiService apiService) {
    return new RescheduleEventPresenter(
        application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
