/*
 * Prepares an OkHttpClient.Builder from three interceptors: a host interceptor, a headers
 * interceptor and an OkHttp logging interceptor. Each get() resolves all three from their
 * providers and passes them to the module's static getDefaultOkHttpClientBuilder, which does the
 * configuring. The client factories in this package take a builder of this type as their input.
 */
package com.cyvarel.ngbt.android.app.di.modules.api;

import com.cyvarel.ngbt.android.app.network.HttpHeadersInterceptor;
import com.cyvarel.ngbt.android.app.network.HttpHostInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_GetDefaultOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final Provider<HttpHostInterceptor> httpHostInterceptorProvider;

  private final Provider<HttpHeadersInterceptor> httpHeadersInterceptorProvider;

  /**
   * The logging interceptor type comes from OkHttp's logging library, not from this app's network
   * package.
   */
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public ApiModule_GetDefaultOkHttpClientBuilderFactory(
      Provider<HttpHostInterceptor> httpHostInterceptorProvider,
      Provider<HttpHeadersInterceptor> httpHeadersInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.httpHostInterceptorProvider = httpHostInterceptorProvider;
    this.httpHeadersInterceptorProvider = httpHeadersInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Providers are resolved in argument order: host, headers, then logging. A failure in one
    // stops the later lookups.
    return getDefaultOkHttpClientBuilder(
        httpHostInterceptorProvider.get(),
        httpHeadersInterceptorProvider.get(),
        httpLoggingInterceptorProvider.get());
  }

  public static ApiModule_GetDefaultOkHttpClientBuilderFactory create(
      Provider<HttpHostInterceptor> httpHostInterceptorProvider,
      Provider<HttpHeadersInterceptor> httpHeadersInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new ApiModule_GetDefaultOkHttpClientBuilderFactory(
        httpHostInterceptorProvider,
        httpHeadersInterceptorProvider,
        httpLoggingInterceptorProvider);
  }

  /**
   * Calls a static module method, so no module instance is needed. A null builder throws
   * NullPointerException with the fixed message.
   */
  public static OkHttpClient.Builder getDefaultOkHttpClientBuilder(
      HttpHostInterceptor httpHostInterceptor,
      HttpHeadersInterceptor httpHeadersInterceptor,
      HttpLoggingInterceptor httpLoggingInterceptor) {
    return Preconditions.checkNotNull(
        ApiModule.getDefaultOkHttpClientBuilder(
            httpHostInterceptor,
            httpHeadersInterceptor,
            httpLoggingInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
