/*
 * Builds PedometerPreference objects from a Context and a JsonMapper; unlike the patient
 * preferences, it takes no Cryptography helper. get reads both providers and delegates to
 * newInstance.
 */
package com.cyvarel.ngbt.android.app.preference;

import android.content.Context;

import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PedometerPreference_Factory implements Factory<PedometerPreference> {
  private final Provider<Context> contextProvider;

  private final Provider<JsonMapper> jsonMapperProvider;

  public PedometerPreference_Factory(Provider<Context> contextProvider,
      Provider<JsonMapper> jsonMapperProvider) {
    this.contextProvider = contextProvider;
    this.jsonMapperProvider = jsonMapperProvider;
  }

  /**
   * Each call constructs a new preference object, reading the context provider before the mapper
   * provider.
   */
  @Override
  public PedometerPreference get() {
    return newInstance(contextProvider.get(), jsonMapperProvider.get());
  }

  public static PedometerPreference_Factory create(Provider<Context> contextProvider,
      Provider<JsonMapper> jsonMapperProvider) {
    return new PedometerPreference_Factory(contextProvider, jsonMapperProvider);
  }

  /**
   * Can be used directly with values in hand, bypassing the providers.
   */
  public static PedometerPreference newInstance(Context context, JsonMapper jsonMapper) {
    return new PedometerPreference(context, jsonMapper);
  }
}
