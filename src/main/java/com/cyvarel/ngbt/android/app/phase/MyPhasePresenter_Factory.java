/*
 * Builds a MyPhasePresenter from five dependencies: the Application, a Navigator, a
 * PreferenceProvider, a RequestExecutor and an ApiService. A provider for each is stored at
 * construction. get resolves all five and passes them to newInstance, which is the one place that
 * calls the presenter constructor, and create is a static shortcut for that constructor.
 */
package com.cyvarel.ngbt.android.app.phase;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPhasePresenter_Factory implements Factory<MyPhasePresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public MyPhasePresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Providers are read left to right in constructor-parameter order, so a provider with side
   * effects for the application runs first and the one for the api service runs last. A new
   * presenter is made on every call.
   */
  @Override
  public MyPhasePresenter get() {
    return newInstance(applicationProvider.get(), navigatorProvider.get(),
        preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static MyPhasePresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new MyPhasePresenter_Factory(applicationProvider, navigatorProvider,
        preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Argument order must match the MyPhasePresenter constructor. Because all five parameter types
   * differ, a reordering fails to compile instead of silently swapping values.
   */
  public static MyPhasePresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService) {
    return new MyPhasePresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
