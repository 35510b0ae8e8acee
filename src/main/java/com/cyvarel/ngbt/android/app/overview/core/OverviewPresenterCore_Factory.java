/*
 * Builds OverviewPresenterCore objects for the Dagger graph from seven providers. create wraps the
 * providers in a factory. get() pulls one value from each provider and hands them to newInstance,
 * which is the only place that calls the constructor, so callers that already hold the values can
 * skip the providers entirely. The factory keeps no state beyond the providers it is given.
 */
package com.cyvarel.ngbt.android.app.overview.core;

import android.content.Context;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.logout.LogoutService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.utils.timezone.TimeZoneSynchronizator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OverviewPresenterCore_Factory implements Factory<OverviewPresenterCore> {
  /**
   * Providers are stored rather than their values, so each get() asks them again; whether that
   * yields the same object every time is decided by the provider itself.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<LogoutService> logoutServiceProvider;

  private final Provider<TimeZoneSynchronizator> timeZoneSynchronizatorProvider;

  public OverviewPresenterCore_Factory(
      Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<LogoutService> logoutServiceProvider,
      Provider<TimeZoneSynchronizator> timeZoneSynchronizatorProvider) {  
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.logoutServiceProvider = logoutServiceProvider;
    this.timeZoneSynchronizatorProvider = timeZoneSynchronizatorProvider;
  }

  @Override
  public OverviewPresenterCore get() {  
    // Java evaluates arguments left to right, so the providers are asked in this order and a
    // throwing provider stops the later ones; each call builds a new OverviewPresenterCore and
    // nothing is cached here.
    return newInstance(
        contextProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get(), logoutServiceProvider.get(), timeZoneSynchronizatorProvider.get());
  }

  public static OverviewPresenterCore_Factory create(
      Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<LogoutService> logoutServiceProvider,
      Provider<TimeZoneSynchronizator> timeZoneSynchronizatorProvider) {  
    return new OverviewPresenterCore_Factory(
        contextProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider, logoutServiceProvider, timeZoneSynchronizatorProvider);
  }

  /**
   * Parameter order must match the constructor's; the seven types are all different, so a swap
   * would fail to compile rather than misroute a value.
   */
  public static OverviewPresenterCore newInstance(
      Context context,
      Navigator navigator,
      PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor,
      ApiService apiService,
      LogoutService logoutService,
      TimeZoneSynchronizator timeZoneSynchronizator) {
    return new OverviewPresenterCore(
        context, navigator, preferenceProvider, requestExecutor, apiService, logoutService, timeZoneSynchronizator);
  }
}
