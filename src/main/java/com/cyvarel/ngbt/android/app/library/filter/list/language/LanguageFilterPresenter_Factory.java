/*
 * Creates LanguageFilterPresenter objects for Dagger from five stored providers: application,
 * navigator, preference provider, request executor and API service. A get call turns each provider
 * into one value and hands the five values to newInstance, which only forwards them to the
 * presenter constructor. The factory keeps no other state, and create is a static shortcut for the
 * constructor.
 */
package com.cyvarel.ngbt.android.app.library.filter.list.language;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageFilterPresenter_Factory implements Factory<LanguageFilterPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public LanguageFilterPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LanguageFilterPresenter get() {
    // Each call yields a new presenter; the providers, not this class, decide whether its
    // dependencies are fresh objects or shared ones. Evaluation runs left to right, so a failing
    // provider stops the later ones from being asked.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static LanguageFilterPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new LanguageFilterPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Parameters follow the same order as the fields, so get can pass the provider results by
   * position.
   */
  public static LanguageFilterPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor, ApiService apiService) {
    return new LanguageFilterPresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
