/*
 * Builds BiometricAuth instances: get resolves a Context from the stored provider on each call and
 * hands it to newInstance, so every call yields a fresh BiometricAuth; create is a static shortcut
 * for the constructor.
 */
package com.cyvarel.ngbt.android.app.utils.biometricauth;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BiometricAuth_Factory implements Factory<BiometricAuth> {
  private final Provider<Context> contextProvider;

  public BiometricAuth_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricAuth get() {
    return newInstance(contextProvider.get());
  }

  public static BiometricAuth_Factory create(Provider<Context> contextProvider) {
    return new BiometricAuth_Factory(contextProvider);
  }

  public static BiometricAuth newInstance(Context context) {
    return new BiometricAuth(context);
  }
}
