/*
 * Dagger factory for HttpHostInterceptor, which needs an Android Context and a ServerManager; both
 * providers are stored at construction and resolved together in get() each time an interceptor is
 * requested.
 */
package com.cyvarel.ngbt.android.app.network;

import android.content.Context;

import com.cyvarel.ngbt.android.app.server.ServerManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpHostInterceptor_Factory implements Factory<HttpHostInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<ServerManager> serverManagerProvider;

  public HttpHostInterceptor_Factory(Provider<Context> contextProvider,
      Provider<ServerManager> serverManagerProvider) {
    this.contextProvider = contextProvider;
    this.serverManagerProvider = serverManagerProvider;
  }

  @Override
  public HttpHostInterceptor get() {
    // Context is resolved before ServerManager because Java evaluates arguments left to right,
    // which matters only if resolving one has side effects.
    return newInstance(contextProvider.get(), serverManagerProvider.get());
  }

  public static HttpHostInterceptor_Factory create(Provider<Context> contextProvider,
      Provider<ServerManager> serverManagerProvider) {
    return new HttpHostInterceptor_Factory(contextProvider, serverManagerProvider);
  }

  public static HttpHostInterceptor newInstance(Context context, ServerManager serverManager) {
    return new HttpHostInterceptor(context, serverManager);
  }
}
