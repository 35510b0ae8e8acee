/*
 * Assembles a Retrofit instance from a Context, a ServerManager, an OkHttpClient, a call adapter
 * factory and a converter factory, all held as providers and resolved on every get(). The objects
 * are passed, in the module method's parameter order, to getRetrofit on the module's shared
 * INSTANCE. A null result becomes a NullPointerException with a fixed message. Its shape matches
 * the long-timeout Retrofit factory; only the module whose getRetrofit runs differs.
 */
package com.cyvarel.ngbt.android.app.di.modules.api;

import android.content.Context;

import com.cyvarel.ngbt.android.app.server.ServerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ApiModule_GetRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  /**
   * Passed unchanged to the module's getRetrofit along with the other four inputs.
   */
  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  public ApiModule_GetRetrofitFactory(
      Provider<Context> contextProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.contextProvider = contextProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // All five providers are asked in argument order before the module runs. A throwing provider
    // stops the build, and the providers after it are not touched.
    return getRetrofit(
        contextProvider.get(),
        serverManagerProvider.get(),
        okHttpClientProvider.get(),
        callAdapterFactoryProvider.get(),
        converterFactoryProvider.get());
  }

  public static ApiModule_GetRetrofitFactory create(
      Provider<Context> contextProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new ApiModule_GetRetrofitFactory(
        contextProvider,
        serverManagerProvider,
        okHttpClientProvider,
        callAdapterFactoryProvider,
        converterFactoryProvider);
  }

  /**
   * Usable directly when all five objects are already at hand.
   */
  public static Retrofit getRetrofit(
      Context context,
      ServerManager serverManager,
      OkHttpClient okHttpClient,
      CallAdapter.Factory callAdapterFactory,
      Converter.Factory converterFactory) {
    return Preconditions.checkNotNull(
        ApiModule.INSTANCE.getRetrofit(
            context,
            serverManager,
            okHttpClient,
            callAdapterFactory,
            converterFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
