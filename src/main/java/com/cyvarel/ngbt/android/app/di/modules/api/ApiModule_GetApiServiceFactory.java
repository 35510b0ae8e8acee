/*
 * Creates an ApiService from a Retrofit instance resolved on each get(), by delegating to
 * getApiService on the module's shared INSTANCE. A null result throws NullPointerException with
 * the fixed message.
 */
package com.cyvarel.ngbt.android.app.di.modules.api;

import com.cyvarel.ngbt.android.app.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_GetApiServiceFactory implements Factory<ApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_GetApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return getApiService(retrofitProvider.get());
  }

  /**
   * Holds only the Retrofit provider, so no module object needs to be passed in.
   */
  public static ApiModule_GetApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_GetApiServiceFactory(retrofitProvider);
  }

  public static ApiService getApiService(Retrofit retrofit) {
    return Preconditions.checkNotNull(
        ApiModule.INSTANCE.getApiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
