/*
 * Builds TermsAndConditionsPresenter instances from six dependency providers kept in final fields.
 * get resolves each provider once and passes the values to newInstance, which calls the presenter
 * constructor, so each call produces a new presenter. create mirrors the constructor for callers
 * that want a static entry point.
 */
package com.cyvarel.ngbt.android.app.terms;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.logout.LogoutService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsAndConditionsPresenter_Factory
    implements Factory<TermsAndConditionsPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<LogoutService> logoutServiceProvider;

  public TermsAndConditionsPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<LogoutService> logoutServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.logoutServiceProvider = logoutServiceProvider;
  }

  /**
   * Providers are resolved in field order. Whether presenters share dependencies depends on how
   * the providers are bound, not on this factory.
   */
  @Override
  public TermsAndConditionsPresenter get() {
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        apiServiceProvider.get(),
        requestExecutorProvider.get(),
        logoutServiceProvider.get());
  }

  /**
   * Stores the providers without checking them. A null provider only shows up as a
   * NullPointerException when get dereferences it.
   */
  public static TermsAndConditionsPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<LogoutService> logoutServiceProvider) {
    return new TermsAndConditionsPresenter_Factory(
        applicationProvider,
        navigatorProvider,
        preferenceProvider,
        apiServiceProvider,
        requestExecutorProvider,
        logoutServiceProvider);
  }

  /**
   * Parameters follow the presenter constructor, with ApiService before RequestExecutor, which is
   * the reverse of RegistrationStep4Presenter_Factory.newInstance. When a constructor signature
   * changes, keep each list matched to its own constructor.
   */
  public static TermsAndConditionsPresenter newInstance(
      Application application,
      Navigator navigator,
      PreferenceProvider preference,
      ApiService apiService,
      RequestExecutor executor,
      LogoutService logoutService) {
    return new TermsAndConditionsPresenter(
        application, navigator, preference, apiService, executor, logoutService);
  }
}
