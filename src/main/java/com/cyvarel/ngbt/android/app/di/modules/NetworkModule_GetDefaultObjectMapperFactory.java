/*
 * Returns the Jackson ObjectMapper made by NetworkModule.getDefaultObjectMapper, with no inputs
 * besides the module. Every get() calls the module again, so whether one mapper is shared is
 * decided by the module or the component, not here. A null fails with NullPointerException.
 */
package com.cyvarel.ngbt.android.app.di.modules;

import com.fasterxml.jackson.databind.ObjectMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_GetDefaultObjectMapperFactory implements Factory<ObjectMapper> {
  private final NetworkModule module;

  public NetworkModule_GetDefaultObjectMapperFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    return getDefaultObjectMapper(module);
  }

  public static NetworkModule_GetDefaultObjectMapperFactory create(NetworkModule module) {
    return new NetworkModule_GetDefaultObjectMapperFactory(module);
  }

  public static ObjectMapper getDefaultObjectMapper(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.getDefaultObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
