/*
 * Builds TimeZoneSynchronizator instances for Dagger from four providers: the context, the request
 * executor, the account repository and the API service. get() calls each provider's get() on every
 * call and passes the results to newInstance, which calls the constructor in that order. create()
 * only stores the providers, so nothing is built until get() is called.
 */
package com.cyvarel.ngbt.android.app.utils.timezone;

import android.content.Context;

import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeZoneSynchronizator_Factory implements Factory<TimeZoneSynchronizator> {
  private final Provider<Context> contextProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ApiService> apiServiceProvider;

  public TimeZoneSynchronizator_Factory(Provider<Context> contextProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TimeZoneSynchronizator get() {
    // Each call gives a new TimeZoneSynchronizator; whether its dependencies are shared depends on
    // the providers.
    return newInstance(contextProvider.get(), requestExecutorProvider.get(),
        accountRepositoryProvider.get(), apiServiceProvider.get());
  }

  public static TimeZoneSynchronizator_Factory create(Provider<Context> contextProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ApiService> apiServiceProvider) {
    return new TimeZoneSynchronizator_Factory(contextProvider, requestExecutorProvider,
        accountRepositoryProvider, apiServiceProvider);
  }

  /**
   * The argument order must match the TimeZoneSynchronizator constructor: context, request
   * executor, account repository, API service.
   */
  public static TimeZoneSynchronizator newInstance(Context context,
      RequestExecutor requestExecutor, AccountRepository accountRepository,
      ApiService apiService) {
    return new TimeZoneSynchronizator(context, requestExecutor, accountRepository, apiService);
  }
}
