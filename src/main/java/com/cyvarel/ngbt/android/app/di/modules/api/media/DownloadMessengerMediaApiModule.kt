/*
 * Supplies a singleton MessengerMediaApiService backed by its own qualified Retrofit and
 * OkHttpClient. Unlike the general media module, the base URL comes from a string resource rather
 * than from the selected server, and the client is built from a fresh builder, not the shared
 * default one. The client speaks only HTTP/1.1, logs traffic and reports download progress, with
 * 30 second connect, read and write timeouts.
 */
package com.cyvarel.ngbt.android.app.di.modules.api.media

import android.content.Context
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.DownloadProgressInterceptor
import com.cyvarel.ngbt.android.app.network.api.media.MessengerMediaApiService
import dagger.Module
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

@Module
object DownloadMessengerMediaApiModule {

    /**
     * Private qualifier that keeps this Retrofit and client separate from other unqualified or
     * differently named bindings.
     */
    private const val API_DOWNLOAD_MESSENGER_MEDIA_NAME: String = "API_DOWNLOAD_MESSENGER_MEDIA_NAME"

    @Provides
    @Singleton
    fun getDownloadMediaApiService(
            @Named(API_DOWNLOAD_MESSENGER_MEDIA_NAME) retrofit: Retrofit
    ): MessengerMediaApiService {
        return retrofit.create(MessengerMediaApiService::class.java)
    }

    @Provides
    @Named(API_DOWNLOAD_MESSENGER_MEDIA_NAME)
    @Singleton
    fun getRetrofit(
            context: Context,
            @Named(API_DOWNLOAD_MESSENGER_MEDIA_NAME) okHttpClient: OkHttpClient,
            callAdapterFactory: CallAdapter.Factory,
            converterFactory: Converter.Factory
    ): Retrofit {
        // Retrofit rejects a base URL that does not end in "/", so the resource value must keep
        // its trailing slash.
        return Retrofit.Builder()
                .baseUrl(context.getString(R.string.messenger_media_base_url))
                .client(okHttpClient)
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(converterFactory)
                .build()
    }

    /**
     * [OkHttpClient] configured for `API_DOWNLOAD_MESSENGER_MEDIA_NAME`
     */
    @Provides
    @Named(API_DOWNLOAD_MESSENGER_MEDIA_NAME)
    fun getDefaultOkHttpClient(
            httpLoggingInterceptor: HttpLoggingInterceptor,
            loadingProgressInterceptor: DownloadProgressInterceptor
    ): OkHttpClient {
        // Logging is an application interceptor and sees each call once, while the progress
        // interceptor runs at network level for every network exchange.
        return OkHttpClient.Builder()
                .protocols(listOf(Protocol.HTTP_1_1))
                .addInterceptor(httpLoggingInterceptor)
                .addNetworkInterceptor(loadingProgressInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()
    }

}
