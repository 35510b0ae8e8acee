/*
 * Creates AvailableEventsPresenter objects for Dagger. The factory stores Providers for the
 * Application, Navigator, PreferenceProvider, RequestExecutor and ApiService; each get() resolves
 * all five, in the constructor's parameter order, and hands them to the static newInstance(). That
 * method is the only construction point, used by both get() and callers that already hold the
 * dependencies, and each call returns a new presenter.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.list.available;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvailableEventsPresenter_Factory
    implements Factory<AvailableEventsPresenter> {
  /**
   * Dependencies are stored as Providers so their lookup is deferred until a presenter is actually
   * requested.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public AvailableEventsPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AvailableEventsPresenter get() {
    // All five Providers are queried on every call, so a presenter never shares resolved arguments
    // with an earlier one unless a Provider itself returns the same object.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  /**
   * Returns a new factory per call; the Providers must be passed in constructor order.
   */
  public static AvailableEventsPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new AvailableEventsPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Keep this parameter order in step with the presenter constructor, get() and create().
   */
  public static AvailableEventsPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService) {
    return new AvailableEventsPresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
