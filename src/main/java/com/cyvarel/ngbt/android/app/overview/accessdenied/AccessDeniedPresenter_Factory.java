/*
 * Supplies AccessDeniedPresenter instances wired with six dependencies: the Application, a
 * Navigator, a PreferenceProvider, a LogoutService, a RequestExecutor and an ApiService.
 * Construction is deferred, because create and the constructor only store the providers. Each get
 * call fetches one value from every provider and passes them to newInstance. That static method is
 * the single point that calls the presenter's constructor, and it also serves callers that already
 * hold all six objects.
 */
package com.cyvarel.ngbt.android.app.overview.accessdenied;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.logout.LogoutService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccessDeniedPresenter_Factory implements Factory<AccessDeniedPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<LogoutService> logoutServiceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  /**
   * ApiService arrives as its own argument beside the RequestExecutor and LogoutService, so the
   * presenter receives all three separately.
   */
  private final Provider<ApiService> apiServiceProvider;

  public AccessDeniedPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<LogoutService> logoutServiceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.logoutServiceProvider = logoutServiceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AccessDeniedPresenter get() {
    // Providers are read left to right in constructor order, and if any of them throws, no
    // presenter is built and the values already fetched are dropped.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), logoutServiceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static AccessDeniedPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<LogoutService> logoutServiceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new AccessDeniedPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, logoutServiceProvider, requestExecutorProvider, apiServiceProvider);
  }

  public static AccessDeniedPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, LogoutService logoutService,
      RequestExecutor requestExecutor, ApiService apiService) {
    return new AccessDeniedPresenter(application, navigator, preferenceProvider, logoutService, requestExecutor, apiService);
  }
}
