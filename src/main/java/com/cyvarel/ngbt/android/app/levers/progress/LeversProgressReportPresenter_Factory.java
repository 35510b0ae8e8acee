/*
 * Builds LeversProgressReportPresenter objects for Dagger from five providers. The constructor, or
 * the static create method, keeps one Provider per dependency. get asks each provider for a value
 * in turn and hands the results to newInstance, which calls the presenter constructor. No
 * presenter is stored, so each get call produces a new one.
 */
package com.cyvarel.ngbt.android.app.levers.progress;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The field order matches the presenter constructor's parameters. A change to the dependencies has
 * to be made in the fields, the constructor, create, get and newInstance at once.
 */
public final class LeversProgressReportPresenter_Factory implements Factory<LeversProgressReportPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public LeversProgressReportPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LeversProgressReportPresenter get() {
    // Arguments are evaluated left to right, so the application provider is asked first and the
    // API service provider last. A provider that throws ends the call before the later ones run.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static LeversProgressReportPresenter_Factory create(Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider, Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new LeversProgressReportPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * This is static so a presenter can be built directly from values instead of Provider objects.
   * The Application fills the presenter's context parameter.
   */
  public static LeversProgressReportPresenter newInstance(Application context, Navigator navigator, PreferenceProvider preference, RequestExecutor requestExecutor, ApiService apiService) {
    return new LeversProgressReportPresenter(context, navigator, preference, requestExecutor, apiService);
  }
}
