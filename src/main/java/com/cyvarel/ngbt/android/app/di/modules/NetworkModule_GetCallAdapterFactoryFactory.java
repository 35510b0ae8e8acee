/*
 * Exposes the Retrofit CallAdapter.Factory built by NetworkModule.getCallAdapterFactory. It needs
 * no other dependency, so only the module is stored. Each get() calls the module again, and a null
 * result throws NullPointerException through the precondition.
 */
package com.cyvarel.ngbt.android.app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.CallAdapter;

public final class NetworkModule_GetCallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  private final NetworkModule module;

  public NetworkModule_GetCallAdapterFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public CallAdapter.Factory get() {
    return getCallAdapterFactory(module);
  }

  public static NetworkModule_GetCallAdapterFactoryFactory create(NetworkModule module) {
    return new NetworkModule_GetCallAdapterFactoryFactory(module);
  }

  public static CallAdapter.Factory getCallAdapterFactory(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.getCallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
