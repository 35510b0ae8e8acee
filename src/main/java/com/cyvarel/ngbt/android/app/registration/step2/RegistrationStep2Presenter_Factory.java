/*
 * Builds RegistrationStep2Presenter instances from seven providers, including a LogoutService and
 * an AccountRepository. The factory stores the providers handed to create or the constructor. Each
 * get draws one value from every provider and passes them to newInstance, which runs the
 * presenter's constructor. Callers that already hold the dependencies can use newInstance without
 * any providers.
 */
package com.cyvarel.ngbt.android.app.registration.step2;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.logout.LogoutService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationStep2Presenter_Factory implements Factory<RegistrationStep2Presenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<LogoutService> logoutServiceProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * Only stores the providers; nothing is requested from them until get, so building the factory
   * has no effect on the dependencies.
   */
  public RegistrationStep2Presenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<LogoutService> logoutServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.logoutServiceProvider = logoutServiceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public RegistrationStep2Presenter get() {
    // A fresh presenter per call, with no caching. The providers are read left to right, so if one
    // throws, the later ones are never asked and no presenter is built.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get(), logoutServiceProvider.get(), accountRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the parameter order the presenter constructor uses.
   */
  public static RegistrationStep2Presenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<LogoutService> logoutServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new RegistrationStep2Presenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider, logoutServiceProvider, accountRepositoryProvider);
  }

  /**
   * Forwards all seven values to the constructor unchanged and unchecked. A new presenter
   * dependency has to be added here, in get, in create and in the constructor alike.
   */
  public static RegistrationStep2Presenter newInstance(Application application,
      Navigator navigator, PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService, LogoutService logoutService, AccountRepository accountRepository) {
    return new RegistrationStep2Presenter(application, navigator, preferenceProvider, requestExecutor, apiService, logoutService, accountRepository);
  }
}
