/*
 * Builds an OkHttpClient from an OkHttpClient.Builder resolved from its provider at each get(),
 * via getDefaultOkHttpClient on the module's shared INSTANCE. Whether each call sees a new builder
 * depends on how the builder binding is scoped.
 */
package com.cyvarel.ngbt.android.app.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_GetDefaultOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public ApiModule_GetDefaultOkHttpClientFactory(
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    return getDefaultOkHttpClient(okHttpClientBuilderProvider.get());
  }

  public static ApiModule_GetDefaultOkHttpClientFactory create(
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new ApiModule_GetDefaultOkHttpClientFactory(okHttpClientBuilderProvider);
  }

  /**
   * Null from the module throws NullPointerException with the fixed message.
   */
  public static OkHttpClient getDefaultOkHttpClient(OkHttpClient.Builder okHttpClientBuilder) {
    return Preconditions.checkNotNull(
        ApiModule.INSTANCE.getDefaultOkHttpClient(okHttpClientBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
