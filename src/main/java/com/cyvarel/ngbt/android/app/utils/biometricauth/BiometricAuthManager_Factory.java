/*
 * Builds BiometricAuthManager instances from three providers: a Context, an AccountRepository and
 * a BiometricAuth. get asks each provider for a value on every call, in that order, and passes the
 * values to newInstance, which calls the constructor directly. create and the constructor only
 * store the providers, so nothing is resolved until get runs.
 */
package com.cyvarel.ngbt.android.app.utils.biometricauth;

import android.content.Context;

import com.cyvarel.ngbt.android.app.utils.account.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BiometricAuthManager_Factory implements Factory<BiometricAuthManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<BiometricAuth> biometricAuthProvider;

  public BiometricAuthManager_Factory(Provider<Context> contextProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<BiometricAuth> biometricAuthProvider) {
    this.contextProvider = contextProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.biometricAuthProvider = biometricAuthProvider;
  }

  @Override
  public BiometricAuthManager get() {
    // Arguments must stay in the constructor's order: context, then repository, then the biometric
    // helper.
    return newInstance(contextProvider.get(), accountRepositoryProvider.get(), biometricAuthProvider.get());
  }

  public static BiometricAuthManager_Factory create(Provider<Context> contextProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<BiometricAuth> biometricAuthProvider) {
    return new BiometricAuthManager_Factory(contextProvider, accountRepositoryProvider, biometricAuthProvider);
  }

  public static BiometricAuthManager newInstance(Context context, AccountRepository accountRepository,
      BiometricAuth biometricAuth) {
    return new BiometricAuthManager(context, accountRepository, biometricAuth);
  }
}
