/*
 * Sets up the sandbox API, a stack independent of the app server. Its Retrofit points at a URL
 * from a string resource and uses a client with only the logging interceptor and 30-second
 * timeouts, without the host and header interceptors. None of its bindings is scoped, so each
 * injection of SandboxApiService builds a new client, Retrofit and service.
 */
package com.cyvarel.ngbt.android.app.di.modules.api

import android.content.Context

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.api.SandboxApiService

import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

@dagger.Module
object SandboxApiModule {
    @Provides
    fun getSandboxApiService(
            @Named(SANDBOX_API_NAME) retrofit: Retrofit
    ): SandboxApiService {
        return retrofit.create(SandboxApiService::class.java)
    }

    @Provides
    @Named(SANDBOX_API_NAME)
    fun getRetrofit(
        context: Context,
        @Named(SANDBOX_API_NAME) okHttpClient: OkHttpClient,
        callAdapterFactory: CallAdapter.Factory,
        converterFactory: Converter.Factory
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.sandbox_server_url))
            .client(okHttpClient)
            .addCallAdapterFactory(callAdapterFactory)
            .addConverterFactory(converterFactory)
            .build()
    }

    @Provides
    @Named(SANDBOX_API_NAME)
    fun getOkHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        // A fresh builder rather than the default one, so neither the default interceptors nor the
        // HTTP/1.1 restriction apply.
        return OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    private const val SANDBOX_API_NAME = "SandboxApi"
}
