/*
 * Supplies Retrofit instances to the Dagger graph by pulling five dependencies from injected
 * providers and handing them to ApiNoVersionModule.INSTANCE.getRetrofit. The constructor only
 * stores the providers. get() resolves them in argument order on every call and goes through the
 * static getRetrofit, which rejects a null module result. Nothing is cached here, so each get()
 * builds through the module again.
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

public final class ApiNoVersionModule_GetRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  public ApiNoVersionModule_GetRetrofitFactory(Provider<Context> contextProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.contextProvider = contextProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the providers are asked in this order: context,
    // server manager, client builder, call adapter, converter. A provider that throws stops the
    // ones after it from being asked, and the module is never reached.
    return getRetrofit(
        contextProvider.get(),
        serverManagerProvider.get(),
        okHttpClientBuilderProvider.get(),
        callAdapterFactoryProvider.get(),
        converterFactoryProvider.get());
  }

  public static ApiNoVersionModule_GetRetrofitFactory create(Provider<Context> contextProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new ApiNoVersionModule_GetRetrofitFactory(
        contextProvider,
        serverManagerProvider,
        okHttpClientBuilderProvider,
        callAdapterFactoryProvider,
        converterFactoryProvider);
  }

  /**
   * Static entry point for callers that already hold the five values. It adds only the null check,
   * so a null from the module becomes a NullPointerException carrying the message below instead of
   * reaching the graph.
   */
  public static Retrofit getRetrofit(
      Context context,
      ServerManager serverManager,
      OkHttpClient.Builder okHttpClientBuilder,
      CallAdapter.Factory callAdapterFactory,
      Converter.Factory converterFactory) {
    return Preconditions.checkNotNull(
        ApiNoVersionModule.INSTANCE.getRetrofit(
            context,
            serverManager,
            okHttpClientBuilder,
            callAdapterFactory,
            converterFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
