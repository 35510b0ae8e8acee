/*
 * Creates EditEventPresenter objects for Dagger. Five Providers, for the Application, Navigator,
 * PreferenceProvider, RequestExecutor and ApiService, are held by the factory; each get() resolves
 * all five in constructor order and passes them to the static newInstance(), which is the single
 * place that calls the presenter's constructor. A new presenter results from every get().
 */
package com.cyvarel.ngbt.android.app.upcomingevents.edit;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditEventPresenter_Factory implements Factory<EditEventPresenter> {
  /**
   * Each dependency is kept as a Provider so it is looked up at get() time rather than when the
   * factory is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public EditEventPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public EditEventPresenter get() {
    // Arguments are resolved left to right in the order the constructor expects; a Provider that
    // throws stops construction before any presenter exists.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  /**
   * Takes the Providers in the same order as the constructor and returns a new factory each call.
   */
  public static EditEventPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new EditEventPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Any change to the presenter constructor's parameter list must be matched here, in get(), and
   * in the constructor and create() signatures.
   */
  public static EditEventPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService) {
    return new EditEventPresenter(application, navigator, preferenceProvider, requestExecutor, apiService);
  }
}
