/*
 * Supplies the Retrofit for messenger media downloads from a Context, a built OkHttpClient, a call
 * adapter factory and a converter factory. get() resolves the four providers in that order on
 * every call and passes them through the static getRetrofit to
 * DownloadMessengerMediaApiModule.INSTANCE.getRetrofit, rejecting a null result with a
 * NullPointerException.
 */
package com.cyvarel.ngbt.android.app.di.modules.api.media;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class DownloadMessengerMediaApiModule_GetRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  /**
   * No ServerManager is injected here, unlike DownloadMediaApiModule_GetRetrofitFactory; the
   * module receives only these four values.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  public DownloadMessengerMediaApiModule_GetRetrofitFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Because the providers are asked again on each call, the Retrofit returned may differ between
    // calls unless the graph caches this binding.
    return getRetrofit(
        contextProvider.get(),
        okHttpClientProvider.get(),
        callAdapterFactoryProvider.get(),
        converterFactoryProvider.get());
  }

  public static DownloadMessengerMediaApiModule_GetRetrofitFactory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new DownloadMessengerMediaApiModule_GetRetrofitFactory(
        contextProvider,
        okHttpClientProvider,
        callAdapterFactoryProvider,
        converterFactoryProvider);
  }

  /**
   * Static form for callers that already hold all four values; it adds only the null check.
   */
  public static Retrofit getRetrofit(
      Context context,
      OkHttpClient okHttpClient,
      CallAdapter.Factory callAdapterFactory,
      Converter.Factory converterFactory) {
    return Preconditions.checkNotNull(
        DownloadMessengerMediaApiModule.INSTANCE.getRetrofit(
            context,
            okHttpClient,
            callAdapterFactory,
            converterFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
