/*
 * Sets the authenticator field of an AccountAuthenticatorService from a provider, so the service
 * receives its AccountAuthenticator by field assignment rather than through its constructor.
 * injectMembers fetches one instance from the provider on each call and hands it to the static
 * injectAuthenticator, which performs the write.
 */
package com.cyvarel.ngbt.android.app.utils.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountAuthenticatorService_MembersInjector implements MembersInjector<AccountAuthenticatorService> {
  private final Provider<AccountAuthenticator> authenticatorProvider;

  public AccountAuthenticatorService_MembersInjector(
      Provider<AccountAuthenticator> authenticatorProvider) {
    this.authenticatorProvider = authenticatorProvider;
  }

  public static MembersInjector<AccountAuthenticatorService> create(
      Provider<AccountAuthenticator> authenticatorProvider) {
    return new AccountAuthenticatorService_MembersInjector(authenticatorProvider);
  }

  @Override
  public void injectMembers(AccountAuthenticatorService instance) {
    injectAuthenticator(instance, authenticatorProvider.get());
  }

  public static void injectAuthenticator(AccountAuthenticatorService instance,
      AccountAuthenticator authenticator) {
    instance.authenticator = authenticator;
  }
}
