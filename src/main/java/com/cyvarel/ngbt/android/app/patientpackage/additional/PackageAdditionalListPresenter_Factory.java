/*
 * Builds PackageAdditionalListPresenter objects from six providers: application, navigator,
 * preferences, request executor, API service and RenewPackageService. The constructor or create
 * stores the providers. get pulls one value from each, in constructor-parameter order, and passes
 * them to newInstance, which invokes the presenter constructor. Nothing is cached, so each get
 * call returns a new presenter.
 */
package com.cyvarel.ngbt.android.app.patientpackage.additional;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.renew.RenewPackageService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackageAdditionalListPresenter_Factory
    implements Factory<PackageAdditionalListPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * This provider comes last in every argument list. Adding or reordering a dependency means
   * changing the field, the constructor, create, get and newInstance together so that positions
   * still line up.
   */
  private final Provider<RenewPackageService> renewPackageServiceProvider;

  public PackageAdditionalListPresenter_Factory(
      Provider<Application> applicationProvider,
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
  public PackageAdditionalListPresenter get() {
    // A provider that returns null passes that null on to the presenter constructor, because
    // nothing here checks the values.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get(), renewPackageServiceProvider.get());
  }

  /**
   * Equivalent to the constructor; it returns the factory typed as itself.
   */
  public static PackageAdditionalListPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RenewPackageService> renewPackageServiceProvider) {
    return new PackageAdditionalListPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider, renewPackageServiceProvider);
  }

  /**
   * A static path for callers that already hold all six dependencies; it skips the providers
   * entirely.
   */
  public static PackageAdditionalListPresenter newInstance(Application application,
      Navigator navigator, PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor, ApiService apiService,
      RenewPackageService renewPackageService) {
    return new PackageAdditionalListPresenter(application, navigator, preferenceProvider, requestExecutor, apiService, renewPackageService);
  }
}
