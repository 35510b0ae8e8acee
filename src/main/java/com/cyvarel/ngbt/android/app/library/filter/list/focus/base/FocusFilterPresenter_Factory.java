/*
 * Supplies FocusFilterPresenter objects to Dagger. Unlike the three-input filter factories, it
 * also carries providers for a RequestExecutor and an ApiService, so the presenter gets a request
 * executor and an API service alongside the application, navigator and preference provider. The
 * constructor or create stores the five providers. get resolves them, and newInstance calls the
 * presenter constructor.
 */
package com.cyvarel.ngbt.android.app.library.filter.list.focus.base;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The five provider fields are final and set once, so one factory can be reused for any number of
 * presenters.
 */
public final class FocusFilterPresenter_Factory implements Factory<FocusFilterPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public FocusFilterPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FocusFilterPresenter get() {
    // Values are fetched left to right, in the order newInstance declares its parameters, one per
    // provider per call. If a provider throws, the later ones are not asked and no presenter is
    // created.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static FocusFilterPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new FocusFilterPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  public static FocusFilterPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor, ApiService apiService) {
    return new FocusFilterPresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
