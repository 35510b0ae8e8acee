/*
 * Supplies LeversPrioritiesPresenter objects to a Dagger injection graph through the Factory
 * interface, drawing each dependency from a javax.inject Provider. The constructor and create only
 * store the five providers and resolve none of them. The work happens in get(), which asks each
 * provider for a value and passes the five results to newInstance. newInstance then calls the
 * presenter constructor.
 */
package com.cyvarel.ngbt.android.app.priorities;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeversPrioritiesPresenter_Factory implements Factory<LeversPrioritiesPresenter> {
  /**
   * Stored unresolved and not null-checked, so a null provider passed in here only fails with a
   * NullPointerException when get() first dereferences it.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public LeversPrioritiesPresenter_Factory(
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
   * Every call resolves all five providers in argument order and builds a fresh presenter, because
   * this class caches nothing between calls.
   */
  @Override
  public LeversPrioritiesPresenter get() {
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get());
  }

  /**
   * Does the same as the constructor; the provider arguments must keep this order.
   */
  public static LeversPrioritiesPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new LeversPrioritiesPresenter_Factory(
        applicationProvider,
        navigatorProvider,
        preferenceProvider,
        requestExecutorProvider,
        apiServiceProvider);
  }

  /** Proxies {@link LeversPrioritiesPresenter#LeversPrioritiesPresenter(Application, Navigator, PreferenceProvider, RequestExecutor, ApiService)}. */
  public static LeversPrioritiesPresenter newInstance(Application application, Navigator navigator, PreferenceProvider preferenceProvider, RequestExecutor requestExecutor, ApiService apiService) {
    // Mirrors the presenter constructor's parameter order, so callers that already hold concrete
    // dependencies can build a presenter without any providers.
    return new LeversPrioritiesPresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
