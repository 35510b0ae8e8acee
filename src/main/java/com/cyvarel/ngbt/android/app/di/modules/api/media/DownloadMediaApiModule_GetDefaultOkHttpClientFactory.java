/*
 * Supplies the default OkHttpClient for media downloads by combining an OkHttpClient.Builder with
 * a DownloadProgressInterceptor through DownloadMediaApiModule.INSTANCE.getDefaultOkHttpClient.
 * get() resolves the builder first, then the interceptor, on every call. The static
 * getDefaultOkHttpClient rejects a null module result with a NullPointerException.
 */
package com.cyvarel.ngbt.android.app.di.modules.api.media;

import com.cyvarel.ngbt.android.app.network.DownloadProgressInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DownloadMediaApiModule_GetDefaultOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * A Builder is mutable, so if its provider returns the same instance each time, anything the
   * module adds to it carries into later builds.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<DownloadProgressInterceptor> loadingProgressInterceptorProvider;

  public DownloadMediaApiModule_GetDefaultOkHttpClientFactory(
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<DownloadProgressInterceptor> loadingProgressInterceptorProvider) {
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.loadingProgressInterceptorProvider = loadingProgressInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return getDefaultOkHttpClient(
        okHttpClientBuilderProvider.get(), loadingProgressInterceptorProvider.get());
  }

  public static DownloadMediaApiModule_GetDefaultOkHttpClientFactory create(
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<DownloadProgressInterceptor> loadingProgressInterceptorProvider) {
    return new DownloadMediaApiModule_GetDefaultOkHttpClientFactory(
        okHttpClientBuilderProvider, loadingProgressInterceptorProvider);
  }

  /**
   * Static form for callers that already hold both values; it adds only the null check to the
   * module call.
   */
  public static OkHttpClient getDefaultOkHttpClient(
      OkHttpClient.Builder okHttpClientBuilder,
      DownloadProgressInterceptor loadingProgressInterceptor) {
    return Preconditions.checkNotNull(
        DownloadMediaApiModule.INSTANCE.getDefaultOkHttpClient(
            okHttpClientBuilder, loadingProgressInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
