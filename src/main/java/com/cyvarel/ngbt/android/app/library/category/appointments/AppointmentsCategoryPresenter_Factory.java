/*
 * Builds AppointmentsCategoryPresenter objects for Dagger from six stored providers. These are the
 * five shared ones, for the application, navigator, preferences, request executor and API service,
 * plus an AppointmentsTileContentProvider. Creating the factory resolves nothing. Each get() call
 * pulls one value from every provider and passes them to newInstance, which invokes the presenter
 * constructor, so each call produces a new presenter. Whether those presenters share dependencies
 * depends on the providers supplied.
 */
package com.cyvarel.ngbt.android.app.library.category.appointments;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.AppointmentsTileContentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentsCategoryPresenter_Factory implements Factory<AppointmentsCategoryPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * This field takes a provider of AppointmentsTileContentProvider, so a Provider of that type
   * wraps another provider object. The presenter receives the inner object, not this wrapper.
   */
  private final Provider<AppointmentsTileContentProvider> tileContentProvider;

  public AppointmentsCategoryPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AppointmentsTileContentProvider> tileContentProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.tileContentProvider = tileContentProvider;
  }

  @Override
  public AppointmentsCategoryPresenter get() {
    // The arguments are evaluated left to right, so the tile content provider is resolved last. If
    // an earlier provider throws, it is never asked and no presenter is made.
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get(),
        tileContentProvider.get());
  }

  public static AppointmentsCategoryPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AppointmentsTileContentProvider> tileContentProvider) {
    // Does the same as the constructor and takes the six providers in the same order.
    return new AppointmentsCategoryPresenter_Factory(
        applicationProvider,
        navigatorProvider,
        preferenceProvider,
        requestExecutorProvider,
        apiServiceProvider,
        tileContentProvider);
  }

  /** Proxies {@link AppointmentsCategoryPresenter#AppointmentsCategoryPresenter}. */
  public static AppointmentsCategoryPresenter newInstance(
      Application application,
      Navigator navigator,
      PreferenceProvider preferenceProvider,
      RequestExecutor requestExecutor,
      ApiService apiService,
      AppointmentsTileContentProvider tileContentProvider) {
    // The arguments are forwarded unchanged, so their order must match the presenter constructor.
    return new AppointmentsCategoryPresenter(
        application,
        navigator,
        preferenceProvider,
        requestExecutor,
        apiService,
        tileContentProvider);
  }
}
