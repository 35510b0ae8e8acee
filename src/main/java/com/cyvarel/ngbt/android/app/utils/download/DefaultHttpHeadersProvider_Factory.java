/*
 * Supplies DefaultHttpHeadersProvider instances to Dagger. get() pulls an AccountRepository from
 * the held provider and passes it to newInstance, so each call to get() builds a new
 * DefaultHttpHeadersProvider.
 */
package com.cyvarel.ngbt.android.app.utils.download;

import com.cyvarel.ngbt.android.app.utils.account.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultHttpHeadersProvider_Factory implements Factory<DefaultHttpHeadersProvider> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public DefaultHttpHeadersProvider_Factory(
      Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public DefaultHttpHeadersProvider get() {
    // The repository is fetched again on every call and not cached here. Whether providers share
    // one repository is up to the provider that was passed in.
    return newInstance(accountRepositoryProvider.get());
  }

  public static DefaultHttpHeadersProvider_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new DefaultHttpHeadersProvider_Factory(accountRepositoryProvider);
  }

  public static DefaultHttpHeadersProvider newInstance(
      AccountRepository accountRepository) {
    return new DefaultHttpHeadersProvider(accountRepository);
  }
}
