/*
 * Builds AccountAuthenticator instances for the dependency graph: get pulls a Context from the
 * provider on every call and passes it to newInstance, which only calls the constructor, so each
 * get yields a new authenticator.
 */
package com.cyvarel.ngbt.android.app.utils.account;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountAuthenticator_Factory implements Factory<AccountAuthenticator> {
  private final Provider<Context> contextProvider;

  public AccountAuthenticator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountAuthenticator get() {
    return newInstance(contextProvider.get());
  }

  public static AccountAuthenticator_Factory create(Provider<Context> contextProvider) {
    return new AccountAuthenticator_Factory(contextProvider);
  }

  public static AccountAuthenticator newInstance(Context context) {
    return new AccountAuthenticator(context);
  }
}
