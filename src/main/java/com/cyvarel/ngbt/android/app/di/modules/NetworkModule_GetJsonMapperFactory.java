/*
 * Builds a JsonMapper by pulling an ObjectMapper from its provider and handing it to
 * NetworkModule.getJsonMapper, the same pattern the converter factory uses. The provider is read
 * on each get(), not at construction. If the module returns null, the static method throws
 * NullPointerException with the quoted message instead of passing null to the injection site.
 */
package com.cyvarel.ngbt.android.app.di.modules;

import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;
import com.fasterxml.jackson.databind.ObjectMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkModule_GetJsonMapperFactory implements Factory<JsonMapper> {
  private final NetworkModule module;

  private final Provider<ObjectMapper> objectMapperProvider;

  public NetworkModule_GetJsonMapperFactory(NetworkModule module, Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public JsonMapper get() {
    return getJsonMapper(module, objectMapperProvider.get());
  }

  public static NetworkModule_GetJsonMapperFactory create(NetworkModule module, Provider<ObjectMapper> objectMapperProvider) {
    return new NetworkModule_GetJsonMapperFactory(module, objectMapperProvider);
  }

  public static JsonMapper getJsonMapper(NetworkModule instance, ObjectMapper objectMapper) {
    return Preconditions.checkNotNull(instance.getJsonMapper(objectMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
