/*
 * Supplies the Retrofit stack behind ApiLongTimeoutService for slow calls. It takes ApiModule's
 * default OkHttpClient.Builder, which keeps its interceptors and HTTP/1.1, and raises only the
 * three timeouts to five minutes. The resulting client goes to a singleton Retrofit on the same
 * versioned base URL as the default API.
 */
package com.cyvarel.ngbt.android.app.di.modules.api

import android.content.Context

import com.cyvarel.ngbt.android.app.network.api.ApiLongTimeoutService
import com.cyvarel.ngbt.android.app.server.ServerManager

import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

@dagger.Module
object ApiLongTimeoutModule {
    @Provides
    @Singleton
    fun getApiLongTimeoutService(@Named(API_LONG_TIMEOUT_NAME) retrofit: Retrofit
    ): ApiLongTimeoutService {
        return retrofit.create(ApiLongTimeoutService::class.java)
    }

    @Provides
    @Named(API_LONG_TIMEOUT_NAME)
    @Singleton
    fun getRetrofit(
            context: Context,
            serverManager: ServerManager,
            @Named(API_LONG_TIMEOUT_NAME) okHttpClient: OkHttpClient,
            callAdapterFactory: CallAdapter.Factory,
            converterFactory: Converter.Factory
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(serverManager.getServer().getBaseUrlWithApiVersion(context))
            .client(okHttpClient)
            .addCallAdapterFactory(callAdapterFactory)
            .addConverterFactory(converterFactory)
            .build()
    }

    @JvmStatic
    @Provides
    @Named(API_LONG_TIMEOUT_NAME)
    fun getLongTimeoutOkHttpClient(
        @Named(ApiModule.API_DEFAULT_NAME) okHttpClientBuilder: OkHttpClient.Builder
    ): OkHttpClient {
        // The default builder binding is unscoped, so this call gets its own builder and the
        // five-minute timeouts never reach the default client.
        return okHttpClientBuilder
            .connectTimeout(5, TimeUnit.MINUTES)
            .readTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .build()
    }

    private const val API_LONG_TIMEOUT_NAME = "API_LONG_TIMEOUT_NAME"
}
