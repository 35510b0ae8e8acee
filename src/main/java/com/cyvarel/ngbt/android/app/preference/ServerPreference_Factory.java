/*
 * Builds ServerPreference objects from a Context and a JsonMapper, taking each from its provider
 * when get is called. create wraps the two providers in this class, and newInstance builds the
 * preference from values already resolved.
 */
package com.cyvarel.ngbt.android.app.preference;

import android.content.Context;

import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerPreference_Factory implements Factory<ServerPreference> {
  private final Provider<Context> contextProvider;

  private final Provider<JsonMapper> jsonMapperProvider;

  public ServerPreference_Factory(Provider<Context> contextProvider,
      Provider<JsonMapper> jsonMapperProvider) {
    this.contextProvider = contextProvider;
    this.jsonMapperProvider = jsonMapperProvider;
  }

  /**
   * Returns a new ServerPreference on every call. If a provider fails, the exception propagates
   * and nothing is built.
   */
  @Override
  public ServerPreference get() {
    return newInstance(contextProvider.get(), jsonMapperProvider.get());
  }

  public static ServerPreference_Factory create(Provider<Context> contextProvider,
      Provider<JsonMapper> jsonMapperProvider) {
    return new ServerPreference_Factory(contextProvider, jsonMapperProvider);
  }

  public static ServerPreference newInstance(Context context, JsonMapper jsonMapper) {
    return new ServerPreference(context, jsonMapper);
  }
}
