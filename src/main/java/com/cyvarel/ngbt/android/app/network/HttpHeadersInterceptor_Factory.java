/*
 * Dagger factory that builds an HttpHeadersInterceptor from a DefaultHttpHeadersProvider; create
 * wraps a provider into the factory, and get() resolves it and delegates construction to
 * newInstance.
 */
package com.cyvarel.ngbt.android.app.network;

import com.cyvarel.ngbt.android.app.utils.download.DefaultHttpHeadersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpHeadersInterceptor_Factory
    implements Factory<HttpHeadersInterceptor> {
  private final Provider<DefaultHttpHeadersProvider> defaultHttpHeadersProvider;

  public HttpHeadersInterceptor_Factory(
      Provider<DefaultHttpHeadersProvider> defaultHttpHeadersProvider) {
    this.defaultHttpHeadersProvider = defaultHttpHeadersProvider;
  }

  @Override
  public HttpHeadersInterceptor get() {
    // The field is a Dagger Provider of the headers provider, so this get() unwraps one level to
    // reach the DefaultHttpHeadersProvider object itself.
    return newInstance(defaultHttpHeadersProvider.get());
  }

  public static HttpHeadersInterceptor_Factory create(
      Provider<DefaultHttpHeadersProvider> defaultHttpHeadersProvider) {
    return new HttpHeadersInterceptor_Factory(defaultHttpHeadersProvider);
  }

  public static HttpHeadersInterceptor newInstance(
      DefaultHttpHeadersProvider defaultHttpHeadersProvider) {
    return new HttpHeadersInterceptor(defaultHttpHeadersProvider);
  }
}
