/*
 * Supplies LogoutService instances to Dagger by combining six Providers: the Application, a
 * RequestExecutor, an ApiService, a Navigator, a PreferenceProvider and an AccountRepository. The
 * factory only stores these providers; get() resolves every one and hands the results to
 * newInstance, which calls the LogoutService constructor with them in the same order.
 */
package com.cyvarel.ngbt.android.app.network.service.logout;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutService_Factory implements Factory<LogoutService> {
  /**
   * Typed as Application rather than any Context, so the service is always given the application
   * object and not, say, an Activity.
   */
  private final Provider<Application> contextProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public LogoutService_Factory(
      Provider<Application> contextProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public LogoutService get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order, and
    // each call yields a fresh LogoutService built from whatever those providers return at that
    // moment.
    return newInstance(contextProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get(), navigatorProvider.get(), preferenceProvider.get(), accountRepositoryProvider.get());
  }

  public static LogoutService_Factory create(
      Provider<Application> contextProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new LogoutService_Factory(contextProvider, requestExecutorProvider, apiServiceProvider, navigatorProvider, preferenceProvider, accountRepositoryProvider);
  }

  /**
   * Takes already-resolved dependencies, letting callers build a LogoutService without going
   * through Providers; its parameter list mirrors the constructor one to one, so a change there
   * must be matched here and in get().
   */
  public static LogoutService newInstance(Application context, RequestExecutor requestExecutor,
      ApiService apiService, Navigator navigator, PreferenceProvider preferenceProvider,
      AccountRepository accountRepository) {
    return new LogoutService(context, requestExecutor, apiService, navigator, preferenceProvider, accountRepository);
  }
}
