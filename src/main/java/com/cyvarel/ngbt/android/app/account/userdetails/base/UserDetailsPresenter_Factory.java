/*
 * Creates UserDetailsPresenter instances from six dependency providers, ending with the
 * photo-opening service. Construction stores the providers and does no other work; get resolves
 * each provider once per call and feeds the values to newInstance, which calls the presenter
 * constructor. create mirrors the constructor as a static entry point, and newInstance lets
 * callers build a presenter from values they already hold.
 */
package com.cyvarel.ngbt.android.app.account.userdetails.base;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.photo.OpenPhotoService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDetailsPresenter_Factory implements Factory<UserDetailsPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Sixth and last dependency; its position matches the sixth parameter of both the constructor
   * and newInstance.
   */
  private final Provider<OpenPhotoService> openPhotoServiceProvider;

  public UserDetailsPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider,
      Provider<OpenPhotoService> openPhotoServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.openPhotoServiceProvider = openPhotoServiceProvider;
  }

  @Override
  public UserDetailsPresenter get() {
    // No instance is kept between calls, so two calls produce two distinct presenters even if the
    // providers hand back the same dependencies.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get(), openPhotoServiceProvider.get());
  }

  public static UserDetailsPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider,
      Provider<OpenPhotoService> openPhotoServiceProvider) {
    // Equivalent to calling the constructor; the factory holds no state beyond the six providers.
    return new UserDetailsPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider, openPhotoServiceProvider);
  }

  public static UserDetailsPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preference, RequestExecutor executor, ApiService service,
      OpenPhotoService openPhotoService) {
    // Parameters reach the constructor in the order application, navigator, preference, executor,
    // service, photo service.
    return new UserDetailsPresenter(application, navigator, preference, executor, service, openPhotoService);
  }
}
