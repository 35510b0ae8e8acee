/*
 * Supplies CalendarDescriptionPresenter objects through Dagger's Factory interface. Five Providers
 * are kept in final fields. Each get() call reads them once, in the order application, navigator,
 * preferences, request executor, API service, and hands the results to the presenter constructor
 * through newInstance. create wraps a set of Providers without calling any of them, so no
 * dependency is built until get() runs.
 */
package com.cyvarel.ngbt.android.app.calendar.description;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarDescriptionPresenter_Factory
    implements Factory<CalendarDescriptionPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public CalendarDescriptionPresenter_Factory(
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
   * Each call returns a new presenter. The values from the Providers may or may not be shared,
   * depending on how each Provider is scoped.
   */
  @Override
  public CalendarDescriptionPresenter get() {
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get());
  }

  public static CalendarDescriptionPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new CalendarDescriptionPresenter_Factory(
        applicationProvider,
        navigatorProvider,
        preferenceProvider,
        requestExecutorProvider,
        apiServiceProvider);
  }

  /**
   * Builds the presenter from values already in hand, with no Provider involved. get() funnels
   * through here, so both paths construct the presenter the same way, and the argument order must
   * match the presenter constructor.
   */
  public static CalendarDescriptionPresenter newInstance(
      Application application,
      Navigator navigator,
      PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor,
      ApiService apiService) {
    return new CalendarDescriptionPresenter(
        application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
