/*
 * Builds PatientPreference objects from an Android Context, a JsonMapper and a Cryptography
 * helper. get takes one value from each stored provider and forwards them through newInstance,
 * which callers with ready dependencies may also use directly. create only wraps the constructor.
 */
package com.cyvarel.ngbt.android.app.preference;

import android.content.Context;

import com.cyvarel.ngbt.android.app.utils.cryptography.Cryptography;
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatientPreference_Factory implements Factory<PatientPreference> {
  private final Provider<Context> contextProvider;

  private final Provider<JsonMapper> jsonMapperProvider;

  private final Provider<Cryptography> cryptographyProvider;

  public PatientPreference_Factory(Provider<Context> contextProvider,
      Provider<JsonMapper> jsonMapperProvider, Provider<Cryptography> cryptographyProvider) {
    this.contextProvider = contextProvider;
    this.jsonMapperProvider = jsonMapperProvider;
    this.cryptographyProvider = cryptographyProvider;
  }

  /**
   * Each call builds a new PatientPreference. Whether the context, mapper or cryptography object
   * is shared between results depends on how their providers behave.
   */
  @Override
  public PatientPreference get() {
    return newInstance(contextProvider.get(), jsonMapperProvider.get(),
        cryptographyProvider.get());
  }

  public static PatientPreference_Factory create(Provider<Context> contextProvider,
      Provider<JsonMapper> jsonMapperProvider, Provider<Cryptography> cryptographyProvider) {
    return new PatientPreference_Factory(contextProvider, jsonMapperProvider, cryptographyProvider);
  }

  /**
   * Parameters follow the PatientPreference constructor order: context, mapper, cryptography.
   */
  public static PatientPreference newInstance(Context context, JsonMapper jsonMapper,
      Cryptography cryptography) {
    return new PatientPreference(context, jsonMapper, cryptography);
  }
}
