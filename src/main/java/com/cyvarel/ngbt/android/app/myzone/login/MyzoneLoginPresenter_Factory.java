/*
 * Produces MyzoneLoginPresenter objects for Dagger from the Application, navigator, preference
 * provider, request executor and API service. The five providers are fixed at construction. Every
 * get call asks each provider for a value and forwards them to newInstance, which runs the
 * presenter's constructor. create wraps the constructor so the factory can be built with a static
 * call.
 */
package com.cyvarel.ngbt.android.app.myzone.login;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyzoneLoginPresenter_Factory implements Factory<MyzoneLoginPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs.
   */
  public MyzoneLoginPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MyzoneLoginPresenter get() {
    // Providers are read left to right, once each. A new presenter is returned on every call, even
    // when the same factory instance is reused.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static MyzoneLoginPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new MyzoneLoginPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Direct construction path that needs no providers; its parameter order mirrors the presenter
   * constructor call below.
   */
  public static MyzoneLoginPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService) {
    return new MyzoneLoginPresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
