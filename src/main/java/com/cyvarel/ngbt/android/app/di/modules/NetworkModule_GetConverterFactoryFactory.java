/*
 * Produces the Retrofit Converter.Factory by taking an ObjectMapper from its provider and passing
 * it to NetworkModule.getConverterFactory. The mapper is fetched inside get(), so the provider is
 * not touched until a converter factory is first requested. A null from the module is rejected
 * with NullPointerException carrying the quoted message.
 */
package com.cyvarel.ngbt.android.app.di.modules;

import com.fasterxml.jackson.databind.ObjectMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Converter;

public final class NetworkModule_GetConverterFactoryFactory implements Factory<Converter.Factory> {
  private final NetworkModule module;

  private final Provider<ObjectMapper> mapperProvider;

  public NetworkModule_GetConverterFactoryFactory(NetworkModule module, Provider<ObjectMapper> mapperProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public Converter.Factory get() {
    return getConverterFactory(module, mapperProvider.get());
  }

  public static NetworkModule_GetConverterFactoryFactory create(NetworkModule module, Provider<ObjectMapper> mapperProvider) {
    return new NetworkModule_GetConverterFactoryFactory(module, mapperProvider);
  }

  public static Converter.Factory getConverterFactory(NetworkModule instance, ObjectMapper mapper) {
    return Preconditions.checkNotNull(instance.getConverterFactory(mapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
