/*
 * Builds RegistrationStep4Presenter instances from eight dependency providers. The constructor or
 * create stores the providers, and get asks each provider for one value and passes all eight
 * values to newInstance, which calls the presenter constructor. A caller that already holds the
 * dependencies can use newInstance on its own. The factory keeps no state beyond its final
 * provider fields, so one factory can serve many get calls.
 */
package com.cyvarel.ngbt.android.app.registration.step4;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.logout.LogoutService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository;
import com.cyvarel.ngbt.android.app.utils.timezone.TimeZoneSynchronizator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationStep4Presenter_Factory
    implements Factory<RegistrationStep4Presenter> {
  /**
   * Each provider field is fixed at construction. Whether repeated get calls receive the same
   * dependency object or a fresh one depends on how each provider is bound.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<LogoutService> logoutServiceProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<TimeZoneSynchronizator> timeZoneSynchronizatorProvider;

  public RegistrationStep4Presenter_Factory(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<LogoutService> logoutServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TimeZoneSynchronizator> timeZoneSynchronizatorProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.logoutServiceProvider = logoutServiceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.timeZoneSynchronizatorProvider = timeZoneSynchronizatorProvider;
  }

  /**
   * Each call resolves every provider exactly once, in field order. newInstance always calls new,
   * so two get calls build two distinct presenters even when some of their dependencies are
   * shared.
   */
  @Override
  public RegistrationStep4Presenter get() {
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get(),
        logoutServiceProvider.get(),
        accountRepositoryProvider.get(),
        timeZoneSynchronizatorProvider.get());
  }

  /**
   * This is a static alternative to the constructor and does no checks. A null provider is stored
   * as given and only fails with a NullPointerException when get calls it.
   */
  public static RegistrationStep4Presenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<LogoutService> logoutServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TimeZoneSynchronizator> timeZoneSynchronizatorProvider) {
    return new RegistrationStep4Presenter_Factory(
        applicationProvider,
        navigatorProvider,
        preferenceProvider,
        requestExecutorProvider,
        apiServiceProvider,
        logoutServiceProvider,
        accountRepositoryProvider,
        timeZoneSynchronizatorProvider);
  }

  /**
   * Arguments are passed by position in the presenter constructor's order, with RequestExecutor
   * ahead of ApiService. TermsAndConditionsPresenter_Factory.newInstance uses the opposite order,
   * so when either constructor changes, keep each list matched to its own constructor.
   */
  public static RegistrationStep4Presenter newInstance(
      Application application,
      Navigator navigator,
      PreferenceProvider preference,
      RequestExecutor executor,
      ApiService apiService,
      LogoutService logoutService,
      AccountRepository accountRepository,
      TimeZoneSynchronizator timeZoneSynchronizator) {
    return new RegistrationStep4Presenter(
        application,
        navigator,
        preference,
        executor,
        apiService,
        logoutService,
        accountRepository,
        timeZoneSynchronizator);
  }
}
