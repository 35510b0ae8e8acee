/*
 * Produces ConfirmationPresenter objects for Dagger from four Providers: application, preferences,
 * navigator and logout service. get() reads each Provider once and passes the values through
 * newInstance to the presenter constructor, while create only stores the Providers. Here the
 * preferences come before the navigator, unlike the calendar factories, to match this presenter's
 * constructor.
 */
package com.cyvarel.ngbt.android.app.confirmation;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.service.logout.LogoutService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmationPresenter_Factory implements Factory<ConfirmationPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<LogoutService> logoutServiceProvider;

  public ConfirmationPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LogoutService> logoutServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.preferenceProvider = preferenceProvider;
    this.navigatorProvider = navigatorProvider;
    this.logoutServiceProvider = logoutServiceProvider;
  }

  /**
   * Each call yields a separate presenter, and nothing is cached in this factory.
   */
  @Override
  public ConfirmationPresenter get() {
    return newInstance(
        applicationProvider.get(),
        preferenceProvider.get(),
        navigatorProvider.get(),
        logoutServiceProvider.get());
  }

  public static ConfirmationPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LogoutService> logoutServiceProvider) {
    return new ConfirmationPresenter_Factory(
        applicationProvider, preferenceProvider, navigatorProvider, logoutServiceProvider);
  }

  /**
   * Parameter order mirrors the ConfirmationPresenter constructor, with PreferenceProvider second.
   * Swapping it with Navigator would not compile because the two types differ.
   */
  public static ConfirmationPresenter newInstance(
      Application application,
      PreferenceProvider preferenceProvider,
      Navigator navigator,
      LogoutService logoutService) {
    return new ConfirmationPresenter(
        application, preferenceProvider, navigator, logoutService);
  }
}
