/*
 * Creates PrivacyPolicyFragmentPresenter objects for a Dagger graph from five javax.inject
 * providers, covering the application, navigator, preferences, request executor and API service.
 * Construction and create only keep the providers. Resolution is deferred to get(), which pulls
 * one value from each provider and routes them through newInstance to the presenter constructor.
 */
package com.cyvarel.ngbt.android.app.privacy.policy;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyPolicyFragmentPresenter_Factory implements Factory<PrivacyPolicyFragmentPresenter> {
  /**
   * None of these provider fields is checked at construction, so a null one surfaces as a
   * NullPointerException inside get() rather than here.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public PrivacyPolicyFragmentPresenter_Factory(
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
   * Each call asks every provider for a value and constructs a new presenter, so two calls never
   * return the same object from this class.
   */
  @Override
  public PrivacyPolicyFragmentPresenter get() {
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get());
  }

  /**
   * Equivalent to calling the constructor, with the arguments in the same order.
   */
  public static PrivacyPolicyFragmentPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new PrivacyPolicyFragmentPresenter_Factory(
        applicationProvider,
        navigatorProvider,
        preferenceProvider,
        requestExecutorProvider,
        apiServiceProvider);
  }

  /** Proxies {@link PrivacyPolicyFragmentPresenter#PrivacyPolicyFragmentPresenter(Application, Navigator, PreferenceProvider, RequestExecutor, ApiService)}. */
  public static PrivacyPolicyFragmentPresenter newInstance(Application application, Navigator navigator, PreferenceProvider preferenceProvider, RequestExecutor requestExecutor, ApiService apiService) {
    // Lets callers that hold the five dependencies directly build a presenter without any
    // providers.
    return new PrivacyPolicyFragmentPresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
