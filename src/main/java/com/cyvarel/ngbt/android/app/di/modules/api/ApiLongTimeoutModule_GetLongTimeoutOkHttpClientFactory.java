/*
 * Produces an OkHttpClient from an OkHttpClient.Builder resolved from its provider on each get(),
 * by calling the module's static getLongTimeoutOkHttpClient. Unlike the INSTANCE calls elsewhere
 * in this package, no module object is involved, so the factory holds only the builder provider.
 */
package com.cyvarel.ngbt.android.app.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiLongTimeoutModule_GetLongTimeoutOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public ApiLongTimeoutModule_GetLongTimeoutOkHttpClientFactory(
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    return getLongTimeoutOkHttpClient(okHttpClientBuilderProvider.get());
  }

  public static ApiLongTimeoutModule_GetLongTimeoutOkHttpClientFactory create(
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new ApiLongTimeoutModule_GetLongTimeoutOkHttpClientFactory(okHttpClientBuilderProvider);
  }

  /**
   * Hands the builder to the module unchanged. A null client result throws NullPointerException
   * with the fixed message.
   */
  public static OkHttpClient getLongTimeoutOkHttpClient(OkHttpClient.Builder okHttpClientBuilder) {
    return Preconditions.checkNotNull(
        ApiLongTimeoutModule.getLongTimeoutOkHttpClient(okHttpClientBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
