/*
 * Builds MyzoneParentPresenter objects for Dagger from five dependencies: the Application,
 * navigator, preference provider, request executor and API service. The constructor, or the static
 * create method, captures one provider per dependency. get then obtains a value from each provider
 * and forwards them to newInstance, which invokes the presenter constructor with the five values
 * in the same order.
 */
package com.cyvarel.ngbt.android.app.myzone.stats;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyzoneParentPresenter_Factory implements Factory<MyzoneParentPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Only saves the providers; nothing is resolved here, so building the factory never triggers
   * creation of any dependency.
   */
  public MyzoneParentPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MyzoneParentPresenter get() {
    // Every call yields a new presenter. Each provider is asked once, in argument order, so any
    // scoping of the dependencies is decided by the providers.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static MyzoneParentPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new MyzoneParentPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  public static MyzoneParentPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService) {
    return new MyzoneParentPresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
