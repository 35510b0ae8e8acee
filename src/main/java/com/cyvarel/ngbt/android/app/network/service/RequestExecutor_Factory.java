package com.cyvarel.ngbt.android.app.network.service;

import android.content.Context;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository;
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for RequestExecutor, which is built from a context, the navigator, a JSON
 * mapper and the account repository.
 */
public final class RequestExecutor_Factory implements Factory<RequestExecutor> {
  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<JsonMapper> jsonMapperProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public RequestExecutor_Factory(Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider, Provider<JsonMapper> jsonMapperProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
    this.jsonMapperProvider = jsonMapperProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public RequestExecutor get() {
    // All four providers are resolved on every call, so each executor gets the instances the
    // providers return at that time unless they are scoped.
    return newInstance(contextProvider.get(), navigatorProvider.get(), jsonMapperProvider.get(), accountRepositoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public static RequestExecutor_Factory create(Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider, Provider<JsonMapper> jsonMapperProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new RequestExecutor_Factory(contextProvider, navigatorProvider, jsonMapperProvider, accountRepositoryProvider);
  }

  /**
   * Direct construction with ready instances; parameter order must stay aligned with the
   * RequestExecutor constructor.
   */
  public static RequestExecutor newInstance(Context context, Navigator navigator,
      JsonMapper jsonMapper, AccountRepository accountRepository) {
    return new RequestExecutor(context, navigator, jsonMapper, accountRepository);
  }
}
