/*
 * Builds ForgotPasswordPresenter objects from six providers: the same Application, Navigator,
 * preferences, RequestExecutor and ApiService set as the change-password presenter factory, plus a
 * JsonMapper. create wraps the providers, get() resolves each one once and forwards them to
 * newInstance, and newInstance alone calls the constructor. The factory keeps only the providers
 * and creates a fresh presenter on every get().
 */
package com.cyvarel.ngbt.android.app.password.forgot;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordPresenter_Factory implements Factory<ForgotPasswordPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * The JsonMapper is resolved per get() like the rest; whether presenters share one mapper
   * depends on how its provider is bound.
   */
  private final Provider<JsonMapper> jsonMapperProvider;

  public ForgotPasswordPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<JsonMapper> jsonMapperProvider) {  
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.jsonMapperProvider = jsonMapperProvider;
  }

  @Override
  public ForgotPasswordPresenter get() {  
    // Providers are asked left to right; if one throws, the later ones are not asked and no
    // presenter is built.
    return newInstance(
        applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get(), jsonMapperProvider.get());
  }

  public static ForgotPasswordPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<JsonMapper> jsonMapperProvider) {  
    return new ForgotPasswordPresenter_Factory(
        applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider, jsonMapperProvider);
  }

  /**
   * Callers that already hold the six values can use this directly; keep the order matching the
   * constructor, which the distinct types enforce at compile time.
   */
  public static ForgotPasswordPresenter newInstance(
      Application application,
      Navigator navigator,
      PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor,
      ApiService apiService,
      JsonMapper jsonMapper) {
    return new ForgotPasswordPresenter(
        application, navigator, preferenceProvider, requestExecutor, apiService, jsonMapper);
  }
}
