/*
 * Supplies a Retrofit for the sandbox graph from four providers: a Context, an already built
 * OkHttpClient, a call adapter factory and a converter factory. get() resolves all four in that
 * order on every call and routes them through the static getRetrofit. That method calls
 * SandboxApiModule.INSTANCE.getRetrofit and rejects a null result.
 */
package com.cyvarel.ngbt.android.app.di.modules.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Dagger factory for the sandbox Retrofit. Unlike the other Retrofit factories, it takes no
 * ServerManager; the Context gives the sandbox URL, the rest comes from the sandbox client plus
 * the call adapter and converter factories.
 */
public final class SandboxApiModule_GetRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  /**
   * Holds a provider of a finished OkHttpClient, not a builder, so any interceptors are already
   * fixed before this factory sees the client.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  public SandboxApiModule_GetRetrofitFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  /**
   * No instance is kept. Each call asks every provider again and calls the module again, so
   * whether callers share one Retrofit depends on how the graph wraps this factory.
   */
  @Override
  public Retrofit get() {
    return getRetrofit(
        contextProvider.get(),
        okHttpClientProvider.get(),
        callAdapterFactoryProvider.get(),
        converterFactoryProvider.get());
  }

  public static SandboxApiModule_GetRetrofitFactory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new SandboxApiModule_GetRetrofitFactory(
        contextProvider, okHttpClientProvider, callAdapterFactoryProvider, converterFactoryProvider);
  }

  /**
   * A null from the module becomes a NullPointerException here rather than a null Retrofit.
   */
  public static Retrofit getRetrofit(
      Context context,
      OkHttpClient okHttpClient,
      CallAdapter.Factory callAdapterFactory,
      Converter.Factory converterFactory) {
    return Preconditions.checkNotNull(
        SandboxApiModule.INSTANCE.getRetrofit(
            context, okHttpClient, callAdapterFactory, converterFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
