/*
 * Fills the accountRepository field of a PrivacyPolicyActivity that already exists. injectMembers
 * takes one value from the stored provider and hands it to the static injectAccountRepository,
 * which does the plain field assignment.
 */
package com.cyvarel.ngbt.android.app.privacy.policy;

import com.cyvarel.ngbt.android.app.utils.account.AccountRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyPolicyActivity_MembersInjector implements MembersInjector<PrivacyPolicyActivity> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public PrivacyPolicyActivity_MembersInjector(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<PrivacyPolicyActivity> create(Provider<AccountRepository> accountRepositoryProvider) {
    return new PrivacyPolicyActivity_MembersInjector(accountRepositoryProvider);
  }

  /**
   * Queries the provider on each invocation, so injecting the same activity twice may overwrite
   * the field with a different repository object.
   */
  @Override
  public void injectMembers(PrivacyPolicyActivity instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  public static void injectAccountRepository(PrivacyPolicyActivity instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
