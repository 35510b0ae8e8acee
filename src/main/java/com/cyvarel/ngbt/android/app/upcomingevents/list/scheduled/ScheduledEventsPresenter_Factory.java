/*
 * Supplies ScheduledEventsPresenter instances to the dependency injection graph. The constructor
 * only stores five providers. Each get() call then pulls one value from every provider and passes
 * them, in constructor order, to newInstance, which runs the presenter constructor. The factory
 * keeps no state beyond the providers, so whether two presenters share a dependency depends only
 * on what those providers return.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.list.scheduled;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduledEventsPresenter_Factory implements Factory<ScheduledEventsPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Providers are stored without being queried, so no dependency is resolved or created until
   * get() runs.
   */
  public ScheduledEventsPresenter_Factory(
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
  public ScheduledEventsPresenter get() {
    // Every call builds a new presenter, even when the providers hand back the same singleton
    // objects, and it queries the providers in the order the presenter constructor takes them.
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get());
  }

  /**
   * Static shortcut to the constructor that lets callers wire the factory without naming the
   * constructor directly.
   */
  public static ScheduledEventsPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ScheduledEventsPresenter_Factory(
        applicationProvider,
        navigatorProvider,
        preferenceProvider,
        requestExecutorProvider,
        apiServiceProvider);
  }

  /**
   * Builds a presenter straight from ready objects and bypasses the providers. The argument order
   * must match the ScheduledEventsPresenter constructor exactly, because several parameters would
   * be easy to swap.
   */
  public static ScheduledEventsPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService) {
    return new ScheduledEventsPresenter(
        application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
