/*
 * Fills the accountRepository field of an already built GlideModule. injectMembers takes one
 * AccountRepository from the provider and writes it straight into that field, so the field must be
 * visible from this package. Each injectMembers call asks the provider again, and a null from the
 * provider is stored as is.
 */
package com.cyvarel.ngbt.android.app.di.modules;

import com.cyvarel.ngbt.android.app.utils.account.AccountRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class GlideModule_MembersInjector implements MembersInjector<GlideModule> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public GlideModule_MembersInjector(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<GlideModule> create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new GlideModule_MembersInjector(accountRepositoryProvider);
  }

  @Override
  public void injectMembers(GlideModule instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  public static void injectAccountRepository(GlideModule instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
