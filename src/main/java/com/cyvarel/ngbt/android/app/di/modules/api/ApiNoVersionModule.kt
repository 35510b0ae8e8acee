/*
 * Provides ApiNoVersionService through a singleton Retrofit that targets the server's base URL
 * without the API-version part. It takes the shared default builder and builds its own client from
 * it. Calls therefore keep the default interceptors, HTTP/1.1 and 30-second timeouts.
 */
package com.cyvarel.ngbt.android.app.di.modules.api

import android.content.Context

import com.cyvarel.ngbt.android.app.network.api.ApiNoVersionService
import com.cyvarel.ngbt.android.app.server.ServerManager

import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

@dagger.Module
object ApiNoVersionModule {

    @Provides
    @Singleton
    fun getApiNoVersionService(@Named(API_NO_VERSION_NAME) retrofit: Retrofit
    ): ApiNoVersionService {
        return retrofit.create(ApiNoVersionService::class.java)
    }

    @Provides
    @Named(API_NO_VERSION_NAME)
    @Singleton
    fun getRetrofit(
            context: Context,
            serverManager: ServerManager,
            @Named(ApiModule.API_DEFAULT_NAME) okHttpClientBuilder: OkHttpClient.Builder,
            callAdapterFactory: CallAdapter.Factory,
            converterFactory: Converter.Factory
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(serverManager.getServer().getBaseUrl(context))
            .client(okHttpClientBuilder.build())
            .addCallAdapterFactory(callAdapterFactory)
            .addConverterFactory(converterFactory)
            .build()
    }

    private const val API_NO_VERSION_NAME = "ApiNoVersion"
}
