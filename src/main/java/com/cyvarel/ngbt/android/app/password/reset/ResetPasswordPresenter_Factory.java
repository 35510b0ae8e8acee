/*
 * Builds ResetPasswordPresenter objects for Dagger's object graph from five injected providers.
 * The constructor or the static create method stores the providers. Each call to get then pulls
 * one value from every provider and hands them to newInstance, which calls the presenter
 * constructor. No presenter is cached here, so every get call yields a new presenter.
 */
package com.cyvarel.ngbt.android.app.password.reset;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordPresenter_Factory
    implements Factory<ResetPasswordPresenter> {
  /**
   * These fields hold providers only, and none is called until get runs, so a null provider shows
   * up as a NullPointerException at get time, not at construction.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ResetPasswordPresenter_Factory(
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
  public ResetPasswordPresenter get() {
    // Java evaluates these arguments left to right, so the providers are asked in the same order
    // as the presenter constructor's parameters.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same five providers; it returns the factory as
   * its own concrete type.
   */
  public static ResetPasswordPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ResetPasswordPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Lets callers that already hold the five dependencies build a presenter without wrapping them
   * in providers.
   */
  public static ResetPasswordPresenter newInstance(Application application,
      Navigator navigator, PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor, ApiService apiService) {
    return new ResetPasswordPresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
