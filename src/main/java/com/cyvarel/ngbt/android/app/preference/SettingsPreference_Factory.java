/*
 * Builds SettingsPreference objects from a Context and a JsonMapper. The providers are kept from
 * construction, get resolves them in that order, and newInstance is the one place that calls the
 * SettingsPreference constructor.
 */
package com.cyvarel.ngbt.android.app.preference;

import android.content.Context;

import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPreference_Factory implements Factory<SettingsPreference> {
  private final Provider<Context> contextProvider;

  private final Provider<JsonMapper> jsonMapperProvider;

  public SettingsPreference_Factory(Provider<Context> contextProvider,
      Provider<JsonMapper> jsonMapperProvider) {
    this.contextProvider = contextProvider;
    this.jsonMapperProvider = jsonMapperProvider;
  }

  /**
   * Every call gives a fresh SettingsPreference, since newInstance always runs the constructor.
   */
  @Override
  public SettingsPreference get() {
    return newInstance(contextProvider.get(), jsonMapperProvider.get());
  }

  public static SettingsPreference_Factory create(Provider<Context> contextProvider,
      Provider<JsonMapper> jsonMapperProvider) {
    return new SettingsPreference_Factory(contextProvider, jsonMapperProvider);
  }

  /**
   * Can be called with values in hand to skip the providers.
   */
  public static SettingsPreference newInstance(Context context, JsonMapper jsonMapper) {
    return new SettingsPreference(context, jsonMapper);
  }
}
