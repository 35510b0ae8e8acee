/*
 * Creates AddActivityPresenter instances on demand from five stored providers: the Application, a
 * Navigator, a PreferenceProvider, a RequestExecutor and an ApiService. Storing the providers
 * through the constructor or create has no side effects. Each get call reads every provider once
 * and forwards the results to newInstance, which calls the presenter's constructor. Nothing is
 * kept between calls, so each get yields a new presenter whose dependencies are whatever the
 * providers return at that moment.
 */
package com.cyvarel.ngbt.android.app.activity.tracker.add;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddActivityPresenter_Factory implements Factory<AddActivityPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public AddActivityPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AddActivityPresenter get() {
    // Each provider is read exactly once per call, in constructor-argument order. An exception
    // from any of them aborts construction.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static AddActivityPresenter_Factory create(
      Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new AddActivityPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Lets callers build the presenter directly from dependencies they already have, with no
   * providers involved.
   */
  public static AddActivityPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService) {
    return new AddActivityPresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
