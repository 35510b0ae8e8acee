/*
 * Assembles MealTagsFilterPresenter objects for Dagger. Five providers, for the application,
 * navigator, preference provider, request executor and API service, are fixed at construction. get
 * resolves all five on each call, in that order, and newInstance passes the results unchanged to
 * the presenter constructor, so a new presenter comes back every time.
 */
package com.cyvarel.ngbt.android.app.library.filter.list.meal;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Has the same five inputs as the focus and language filter factories. Adding or removing a
 * presenter constructor parameter means changing the fields, the constructor, create, get and
 * newInstance together, so that the order of the positional arguments stays aligned.
 */
public final class MealTagsFilterPresenter_Factory implements Factory<MealTagsFilterPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public MealTagsFilterPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MealTagsFilterPresenter get() {
    // Asks each provider for one value per call. A provider that throws leaves the later providers
    // unasked, and no presenter is made.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static MealTagsFilterPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new MealTagsFilterPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  public static MealTagsFilterPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor, ApiService apiService) {
    return new MealTagsFilterPresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
