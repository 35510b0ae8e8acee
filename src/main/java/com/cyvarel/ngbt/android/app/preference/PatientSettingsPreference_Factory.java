/*
 * Builds PatientSettingsPreference objects from a Context, a JsonMapper and a Cryptography helper.
 * It has the same shape as the patient preference factory: providers are captured once, and get
 * resolves them and passes them into newInstance.
 */
package com.cyvarel.ngbt.android.app.preference;

import android.content.Context;

import com.cyvarel.ngbt.android.app.utils.cryptography.Cryptography;
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatientSettingsPreference_Factory implements Factory<PatientSettingsPreference> {
  private final Provider<Context> contextProvider;

  private final Provider<JsonMapper> jsonMapperProvider;

  private final Provider<Cryptography> cryptographyProvider;

  public PatientSettingsPreference_Factory(Provider<Context> contextProvider,
      Provider<JsonMapper> jsonMapperProvider, Provider<Cryptography> cryptographyProvider) {
    this.contextProvider = contextProvider;
    this.jsonMapperProvider = jsonMapperProvider;
    this.cryptographyProvider = cryptographyProvider;
  }

  /**
   * Calling get twice yields two distinct PatientSettingsPreference objects, because newInstance
   * always invokes the constructor.
   */
  @Override
  public PatientSettingsPreference get() {
    return newInstance(contextProvider.get(), jsonMapperProvider.get(),
        cryptographyProvider.get());
  }

  public static PatientSettingsPreference_Factory create(Provider<Context> contextProvider,
      Provider<JsonMapper> jsonMapperProvider, Provider<Cryptography> cryptographyProvider) {
    return new PatientSettingsPreference_Factory(contextProvider, jsonMapperProvider, cryptographyProvider);
  }

  /**
   * Static, so the preference can be built from plain values without any provider, in the order
   * context, mapper, cryptography.
   */
  public static PatientSettingsPreference newInstance(Context context, JsonMapper jsonMapper,
      Cryptography cryptography) {
    return new PatientSettingsPreference(context, jsonMapper, cryptography);
  }
}
