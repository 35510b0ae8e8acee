/*
 * Wires the app's main HTTP stack. One unscoped OkHttpClient.Builder carries the HTTP/1.1
 * restriction, the host, header and logging interceptors, and 30-second timeouts. The other API
 * modules start from it under the public API_DEFAULT_NAME qualifier. Built into a singleton
 * client, it backs a singleton Retrofit on the server's versioned base URL, and ApiService is
 * created from that Retrofit.
 */
package com.cyvarel.ngbt.android.app.di.modules.api

import android.content.Context

import com.cyvarel.ngbt.android.app.network.HttpHeadersInterceptor
import com.cyvarel.ngbt.android.app.network.HttpHostInterceptor
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.server.ServerManager

import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

@dagger.Module
object ApiModule {
    @Provides
    @Singleton
    fun getApiService(
        @Named(API_DEFAULT_NAME) retrofit: Retrofit
    ): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    @Provides
    @Named(API_DEFAULT_NAME)
    @Singleton
    fun getRetrofit(
            context: Context,
            serverManager: ServerManager,
            @Named(API_DEFAULT_NAME) okHttpClient: OkHttpClient,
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

    @Provides
    @Named(API_DEFAULT_NAME)
    @Singleton
    fun getDefaultOkHttpClient(@Named(API_DEFAULT_NAME) okHttpClientBuilder: OkHttpClient.Builder): OkHttpClient {
        // Builds from its own builder instance, so sibling modules that change timeouts on theirs
        // leave this client untouched.
        return okHttpClientBuilder.build()
    }

    /**
     * Left unscoped so every consumer gets an independent builder it can reconfigure before
     * building.
     */
    @JvmStatic
    @Provides
    @Named(API_DEFAULT_NAME)
    fun getDefaultOkHttpClientBuilder(
        httpHostInterceptor: HttpHostInterceptor,
        httpHeadersInterceptor: HttpHeadersInterceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .protocols(listOf(Protocol.HTTP_1_1))
            .addInterceptor(httpHostInterceptor)
            .addInterceptor(httpHeadersInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
    }

    const val API_DEFAULT_NAME = "ApiDefault"
}
