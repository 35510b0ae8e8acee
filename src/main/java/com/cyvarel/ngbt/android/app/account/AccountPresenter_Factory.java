/*
 * Builds AccountPresenter instances from six dependency providers. The constructor only stores the
 * providers; each get call asks every provider for a value, in constructor-parameter order, and
 * passes the results to newInstance, which calls the presenter constructor. create is a static
 * shorthand for the constructor, and newInstance can be used directly when the dependencies are
 * already in hand.
 */
package com.cyvarel.ngbt.android.app.account;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
  /**
   * The six provider fields are fixed at construction and never reassigned; they are only read
   * inside get.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public AccountPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public AccountPresenter get() {
    // Nothing is cached here: every call builds a new AccountPresenter, and each of the six
    // providers is queried once per call, left to right, so a provider that throws stops
    // construction before later providers are touched.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get(), accountRepositoryProvider.get());
  }

  public static AccountPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new AccountPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider, accountRepositoryProvider);
  }

  public static AccountPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preference, RequestExecutor executor, ApiService service,
      AccountRepository accountRepository) {
    // Arguments pass through unchanged and in the same order, so the presenter receives exactly
    // what the caller supplied.
    return new AccountPresenter(application, navigator, preference, executor, service, accountRepository);
  }
}
