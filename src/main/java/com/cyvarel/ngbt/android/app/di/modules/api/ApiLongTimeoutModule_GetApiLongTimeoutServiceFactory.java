/*
 * Turns a Retrofit instance into an ApiLongTimeoutService by resolving Retrofit from its provider
 * on each get(). It passes that instance to getApiLongTimeoutService on the module's shared
 * INSTANCE. No module object is injected, because INSTANCE is reached statically.
 */
package com.cyvarel.ngbt.android.app.di.modules.api;

import com.cyvarel.ngbt.android.app.network.api.ApiLongTimeoutService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiLongTimeoutModule_GetApiLongTimeoutServiceFactory implements Factory<ApiLongTimeoutService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiLongTimeoutModule_GetApiLongTimeoutServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiLongTimeoutService get() {
    return getApiLongTimeoutService(retrofitProvider.get());
  }

  public static ApiLongTimeoutModule_GetApiLongTimeoutServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiLongTimeoutModule_GetApiLongTimeoutServiceFactory(retrofitProvider);
  }

  /**
   * If the module returns null, this throws NullPointerException with the fixed message instead of
   * returning it.
   */
  public static ApiLongTimeoutService getApiLongTimeoutService(Retrofit retrofit) {
    return Preconditions.checkNotNull(
        ApiLongTimeoutModule.INSTANCE.getApiLongTimeoutService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
