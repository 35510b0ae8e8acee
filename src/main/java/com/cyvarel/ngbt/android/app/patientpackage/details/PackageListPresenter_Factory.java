/*
 * Builds PackageListPresenter objects from six providers: application, navigator, preferences,
 * request executor, API service and RenewPackageService. The providers are stored once. Each get
 * call draws one value from every provider and passes them to newInstance, which runs the
 * presenter constructor. No instance is kept, so repeated get calls give separate presenters.
 */
package com.cyvarel.ngbt.android.app.patientpackage.details;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.renew.RenewPackageService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackageListPresenter_Factory
    implements Factory<PackageListPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RenewPackageService> renewPackageServiceProvider;

  /**
   * The providers are stored but not called, so building this factory creates no dependencies;
   * work starts on the first get call.
   */
  public PackageListPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RenewPackageService> renewPackageServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.renewPackageServiceProvider = renewPackageServiceProvider;
  }

  @Override
  public PackageListPresenter get() {
    // Arguments are evaluated left to right, so the application provider is asked first and the
    // RenewPackageService provider last. A provider that throws stops the build before the
    // presenter constructor runs.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get(), renewPackageServiceProvider.get());
  }

  public static PackageListPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RenewPackageService> renewPackageServiceProvider) {
    return new PackageListPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider, renewPackageServiceProvider);
  }

  /**
   * Usable without any provider when all six dependencies are already at hand; it does nothing
   * beyond the constructor call.
   */
  public static PackageListPresenter newInstance(Application application,
      Navigator navigator, PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor, ApiService apiService,
      RenewPackageService renewPackageService) {
    return new PackageListPresenter(application, navigator, preferenceProvider, requestExecutor, apiService, renewPackageService);
  }
}
