/*
 * Supplies the Retrofit used for media downloads from five providers: Context, ServerManager, a
 * built OkHttpClient, a call adapter factory and a converter factory. get() resolves them in that
 * order on every call and hands them to DownloadMediaApiModule.INSTANCE.getRetrofit through the
 * static getRetrofit, which turns a null result into a NullPointerException. The factory holds
 * only the providers, so it builds anew on each get().
 */
package com.cyvarel.ngbt.android.app.di.modules.api.media;

import android.content.Context;

import com.cyvarel.ngbt.android.app.server.ServerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class DownloadMediaApiModule_GetRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<ServerManager> serverManagerProvider;

  /**
   * Takes a finished OkHttpClient, whereas ApiNoVersionModule_GetRetrofitFactory takes a builder.
   * Whatever interceptors the client has are therefore set before this factory runs.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  public DownloadMediaApiModule_GetRetrofitFactory(Provider<Context> contextProvider,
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
    // If any provider throws, the ones listed after it are not asked and the module is not called.
    return getRetrofit(
        contextProvider.get(),
        serverManagerProvider.get(),
        okHttpClientProvider.get(),
        callAdapterFactoryProvider.get(),
        converterFactoryProvider.get());
  }

  public static DownloadMediaApiModule_GetRetrofitFactory create(Provider<Context> contextProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new DownloadMediaApiModule_GetRetrofitFactory(
        contextProvider,
        serverManagerProvider,
        okHttpClientProvider,
        callAdapterFactoryProvider,
        converterFactoryProvider);
  }

  /**
   * Callers already holding all five values can use this directly and skip the providers.
   */
  public static Retrofit getRetrofit(
      Context context,
      ServerManager serverManager,
      OkHttpClient okHttpClient,
      CallAdapter.Factory callAdapterFactory,
      Converter.Factory converterFactory) {
    return Preconditions.checkNotNull(
        DownloadMediaApiModule.INSTANCE.getRetrofit(
            context,
            serverManager,
            okHttpClient,
            callAdapterFactory,
            converterFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
