/*
 * Produces EditFoodPresenter objects for the Dagger graph from five Provider handles, without the
 * JSON mapper or photo service the other presenters receive. The constructor or create stores the
 * providers. Every get() resolves each one once and passes the values to newInstance, which calls
 * the presenter constructor, so each call yields a new presenter.
 */
package com.cyvarel.ngbt.android.app.diary.editfood;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditFoodPresenter_Factory implements Factory<EditFoodPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Only stores the providers; no dependency is created until get().
   */
  public EditFoodPresenter_Factory(Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider, Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public EditFoodPresenter get() {
    // Providers are called left to right in constructor order. If one throws, the remaining ones
    // are skipped and no presenter is made.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static EditFoodPresenter_Factory create(Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider, Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new EditFoodPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Builds the presenter from already resolved dependencies, bypassing the providers. Its
   * parameters must stay aligned with the EditFoodPresenter constructor.
   */
  public static EditFoodPresenter newInstance(Application application, Navigator navigator, PreferenceProvider preferenceProvider, RequestExecutor requestExecutor, ApiService apiService) {
    return new EditFoodPresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
