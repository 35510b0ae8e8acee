/*
 * Builds UserPreference objects from a Context, a JsonMapper and a Cryptography helper, the same
 * three inputs the patient preferences take. get takes one value from each provider in constructor
 * order and hands them to newInstance, and create is a static alias for the constructor.
 */
package com.cyvarel.ngbt.android.app.preference;

import android.content.Context;

import com.cyvarel.ngbt.android.app.utils.cryptography.Cryptography;
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPreference_Factory implements Factory<UserPreference> {
  private final Provider<Context> contextProvider;

  private final Provider<JsonMapper> jsonMapperProvider;

  private final Provider<Cryptography> cryptographyProvider;

  public UserPreference_Factory(Provider<Context> contextProvider,
      Provider<JsonMapper> jsonMapperProvider, Provider<Cryptography> cryptographyProvider) {
    this.contextProvider = contextProvider;
    this.jsonMapperProvider = jsonMapperProvider;
    this.cryptographyProvider = cryptographyProvider;
  }

  /**
   * Every call yields a new UserPreference. If a provider throws, the exception passes through and
   * no preference is created.
   */
  @Override
  public UserPreference get() {
    return newInstance(contextProvider.get(), jsonMapperProvider.get(),
        cryptographyProvider.get());
  }

  public static UserPreference_Factory create(Provider<Context> contextProvider,
      Provider<JsonMapper> jsonMapperProvider, Provider<Cryptography> cryptographyProvider) {
    return new UserPreference_Factory(contextProvider, jsonMapperProvider, cryptographyProvider);
  }

  /**
   * Static, so the preference can be built from plain values without any providers, in the order
   * context, mapper, cryptography.
   */
  public static UserPreference newInstance(Context context, JsonMapper jsonMapper,
      Cryptography cryptography) {
    return new UserPreference(context, jsonMapper, cryptography);
  }
}
