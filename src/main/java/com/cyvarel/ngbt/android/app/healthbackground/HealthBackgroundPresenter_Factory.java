/*
 * Builds HealthBackgroundPresenter objects for Dagger from six providers, including a
 * LogoutService. The constructor, or the static create method, keeps one Provider per dependency.
 * get asks each provider for a value and passes the results to newInstance, which calls the
 * presenter constructor. Each get call makes a new presenter, because nothing here stores one.
 */
package com.cyvarel.ngbt.android.app.healthbackground;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.logout.LogoutService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthBackgroundPresenter_Factory implements Factory<HealthBackgroundPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * LogoutService is the only dependency here that the other presenter factories in this document
   * lack. It is passed last, after the API service, in get and newInstance.
   */
  private final Provider<LogoutService> logoutServiceProvider;

  public HealthBackgroundPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider,
      Provider<LogoutService> logoutServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.logoutServiceProvider = logoutServiceProvider;
  }

  @Override
  public HealthBackgroundPresenter get() {
    // Arguments are evaluated left to right, so the providers run in field order, ending with the
    // logout service. An exception from any provider stops the build before the later providers
    // are asked.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get(), logoutServiceProvider.get());
  }

  public static HealthBackgroundPresenter_Factory create(Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider, Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider, Provider<LogoutService> logoutServiceProvider) {
    return new HealthBackgroundPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider, logoutServiceProvider);
  }

  /**
   * This is static so a presenter can be built from ready values without Provider wrappers. The
   * Application is passed as the presenter's context.
   */
  public static HealthBackgroundPresenter newInstance(Application context, Navigator navigator, PreferenceProvider preference, RequestExecutor requestExecutor, ApiService apiService, LogoutService logoutService) {
    return new HealthBackgroundPresenter(context, navigator, preference, requestExecutor, apiService, logoutService);
  }
}
