/*
 * Supplies an OkHttpClient for messenger media downloads by passing an HttpLoggingInterceptor and
 * a DownloadProgressInterceptor to
 * DownloadMessengerMediaApiModule.INSTANCE.getDefaultOkHttpClient. get() resolves the logging
 * interceptor first, then the progress interceptor, on each call. The static
 * getDefaultOkHttpClient rejects a null module result with a NullPointerException.
 */
package com.cyvarel.ngbt.android.app.di.modules.api.media;

import com.cyvarel.ngbt.android.app.network.DownloadProgressInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class DownloadMessengerMediaApiModule_GetDefaultOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Unlike DownloadMediaApiModule_GetDefaultOkHttpClientFactory, this factory gets no
   * OkHttpClient.Builder, only interceptors, so the client's other settings come from the module
   * itself.
   */
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<DownloadProgressInterceptor> loadingProgressInterceptorProvider;

  public DownloadMessengerMediaApiModule_GetDefaultOkHttpClientFactory(
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<DownloadProgressInterceptor> loadingProgressInterceptorProvider) {
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.loadingProgressInterceptorProvider = loadingProgressInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return getDefaultOkHttpClient(
        httpLoggingInterceptorProvider.get(), loadingProgressInterceptorProvider.get());
  }

  public static DownloadMessengerMediaApiModule_GetDefaultOkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<DownloadProgressInterceptor> loadingProgressInterceptorProvider) {
    return new DownloadMessengerMediaApiModule_GetDefaultOkHttpClientFactory(
        httpLoggingInterceptorProvider, loadingProgressInterceptorProvider);
  }

  /**
   * Static form for callers that already hold both interceptors; the null check is the only thing
   * it adds to the module call.
   */
  public static OkHttpClient getDefaultOkHttpClient(
      HttpLoggingInterceptor httpLoggingInterceptor,
      DownloadProgressInterceptor loadingProgressInterceptor) {
    return Preconditions.checkNotNull(
        DownloadMessengerMediaApiModule.INSTANCE.getDefaultOkHttpClient(
            httpLoggingInterceptor, loadingProgressInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
