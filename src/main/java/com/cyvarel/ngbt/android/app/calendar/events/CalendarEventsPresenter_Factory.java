/*
 * Creates CalendarEventsPresenter objects on demand for Dagger. The factory keeps five Providers.
 * Each time get() runs, it pulls one value from each and forwards them to newInstance, which calls
 * the presenter constructor. Nothing is resolved when the factory is built through the constructor
 * or create, because the Providers are only read inside get().
 */
package com.cyvarel.ngbt.android.app.calendar.events;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarEventsPresenter_Factory implements Factory<CalendarEventsPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public CalendarEventsPresenter_Factory(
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

  /**
   * Providers are read left to right in argument order. If one throws, construction stops before
   * the later ones are called, and the exception propagates to the caller of get().
   */
  @Override
  public CalendarEventsPresenter get() {
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get());
  }

  /**
   * Static entry point that only stores the Providers. It neither checks them nor calls them.
   */
  public static CalendarEventsPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new CalendarEventsPresenter_Factory(
        applicationProvider,
        navigatorProvider,
        preferenceProvider,
        requestExecutorProvider,
        apiServiceProvider);
  }

  /**
   * Used by get(), and usable on its own when the five values are already built.
   */
  public static CalendarEventsPresenter newInstance(
      Application application,
      Navigator navigator,
      PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor,
      ApiService apiService) {
    return new CalendarEventsPresenter(
        application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
