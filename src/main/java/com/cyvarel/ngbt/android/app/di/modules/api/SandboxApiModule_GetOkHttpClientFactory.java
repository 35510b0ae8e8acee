/*
 * Supplies the sandbox OkHttpClient to Dagger by taking an HttpLoggingInterceptor from its
 * provider and passing it to SandboxApiModule.INSTANCE.getOkHttpClient. get() resolves the
 * interceptor on each call. The static getOkHttpClient turns a null module result into a
 * NullPointerException with the message shown.
 */
package com.cyvarel.ngbt.android.app.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class SandboxApiModule_GetOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public SandboxApiModule_GetOkHttpClientFactory(
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return getOkHttpClient(httpLoggingInterceptorProvider.get());
  }

  public static SandboxApiModule_GetOkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new SandboxApiModule_GetOkHttpClientFactory(httpLoggingInterceptorProvider);
  }

  /**
   * Unlike get(), this takes the interceptor directly, so a caller that already holds one skips
   * the provider.
   */
  public static OkHttpClient getOkHttpClient(HttpLoggingInterceptor httpLoggingInterceptor) {
    return Preconditions.checkNotNull(
        SandboxApiModule.INSTANCE.getOkHttpClient(httpLoggingInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
