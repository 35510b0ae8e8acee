/*
 * Supplies a singleton DownloadMediaApiService whose Retrofit instance points at the API base URL
 * of the server held by ServerManager. The Retrofit and its OkHttpClient are bound under a private
 * qualifier name so they sit apart from other bindings of the same types. The client is built from
 * the injected "ApiDefault" builder with a download progress interceptor added.
 */
package com.cyvarel.ngbt.android.app.di.modules.api.media

import android.content.Context
import com.cyvarel.ngbt.android.app.network.DownloadProgressInterceptor
import com.cyvarel.ngbt.android.app.network.api.media.DownloadMediaApiService
import com.cyvarel.ngbt.android.app.server.ServerManager
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

@Module
object DownloadMediaApiModule {

    /**
     * Qualifier name shared by the Retrofit and OkHttpClient providers and their consumers; the
     * name must match exactly on both sides.
     */
    private const val API_DOWNLOAD_MEDIA_NAME: String = "API_DOWNLOAD_MEDIA_NAME"

    @Provides
    @Singleton
    fun getDownloadMediaApiService(
            @Named(API_DOWNLOAD_MEDIA_NAME) retrofit: Retrofit
    ): DownloadMediaApiService {
        return retrofit.create(DownloadMediaApiService::class.java)
    }

    @Provides
    @Named(API_DOWNLOAD_MEDIA_NAME)
    @Singleton
    fun getRetrofit(
            context: Context,
            serverManager: ServerManager,
            @Named(API_DOWNLOAD_MEDIA_NAME) okHttpClient: OkHttpClient,
            callAdapterFactory: CallAdapter.Factory,
            converterFactory: Converter.Factory
    ): Retrofit {
        // Because this Retrofit is a singleton, the server base URL is read once, when the
        // instance is first built.
        return Retrofit.Builder()
                .baseUrl(serverManager.server.getBaseUrlWithApiVersion(context))
                .client(okHttpClient)
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(converterFactory)
                .build()
    }

    /**
     * [OkHttpClient] configured for `API_DOWNLOAD_MEDIA_NAME`
     */
    @Provides
    @Named(API_DOWNLOAD_MEDIA_NAME)
    fun getDefaultOkHttpClient(
            @Named("ApiDefault") okHttpClientBuilder: OkHttpClient.Builder,
            loadingProgressInterceptor: DownloadProgressInterceptor
    ): OkHttpClient {
        // The progress interceptor is added as a network interceptor, so it sees each response as
        // it comes off the network rather than only the final one.
        return okHttpClientBuilder
                .addNetworkInterceptor(loadingProgressInterceptor)
                .build()
    }

}
