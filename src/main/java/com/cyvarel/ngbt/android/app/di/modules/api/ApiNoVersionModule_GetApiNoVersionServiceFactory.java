/*
 * Derives an ApiNoVersionService from a Retrofit instance resolved on each get(), by calling
 * getApiNoVersionService on the module's shared INSTANCE. The factory keeps only the Retrofit
 * provider, and a null service from the module throws NullPointerException with the fixed message.
 */
package com.cyvarel.ngbt.android.app.di.modules.api;

import com.cyvarel.ngbt.android.app.network.api.ApiNoVersionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiNoVersionModule_GetApiNoVersionServiceFactory implements Factory<ApiNoVersionService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiNoVersionModule_GetApiNoVersionServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiNoVersionService get() {
    return getApiNoVersionService(retrofitProvider.get());
  }

  /**
   * Static creator used in place of the constructor. Both just store the provider without
   * resolving it.
   */
  public static ApiNoVersionModule_GetApiNoVersionServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiNoVersionModule_GetApiNoVersionServiceFactory(retrofitProvider);
  }

  public static ApiNoVersionService getApiNoVersionService(Retrofit retrofit) {
    return Preconditions.checkNotNull(
        ApiNoVersionModule.INSTANCE.getApiNoVersionService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
