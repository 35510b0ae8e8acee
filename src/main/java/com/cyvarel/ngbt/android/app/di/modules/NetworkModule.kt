/*
 * Provides the shared Retrofit plumbing, all @Singleton: an RxJava2 call adapter, a Jackson
 * converter, the ObjectMapper behind it, a JsonMapper wrapper and an HTTP logging interceptor. The
 * included API modules join any component that installs this module. The single ObjectMapper
 * instance feeds both the converter and JsonMapper. Any change to its configuration therefore
 * alters both Retrofit response parsing and the app's own JSON mapping.
 */
package com.cyvarel.ngbt.android.app.di.modules

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.cyvarel.ngbt.android.app.di.modules.api.ApiLongTimeoutModule
import com.cyvarel.ngbt.android.app.di.modules.api.ApiModule
import com.cyvarel.ngbt.android.app.di.modules.api.ApiNoVersionModule
import com.cyvarel.ngbt.android.app.di.modules.api.SandboxApiModule
import com.cyvarel.ngbt.android.app.di.modules.api.media.DownloadMediaApiModule
import com.cyvarel.ngbt.android.app.di.modules.api.media.DownloadMessengerMediaApiModule
import com.cyvarel.ngbt.android.app.network.HttpLogger
import com.cyvarel.ngbt.android.app.utils.json.mapper.JacksonJsonMapper
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

@Module(includes = [ApiModule::class, ApiNoVersionModule::class, ApiLongTimeoutModule::class, SandboxApiModule::class, DownloadMediaApiModule::class, DownloadMessengerMediaApiModule::class])
class NetworkModule {

    /**
     * Lets Retrofit interface methods return RxJava2 types such as Single or Observable.
     */
    @Provides
    @Singleton
    fun getCallAdapterFactory() : CallAdapter.Factory
    = RxJava2CallAdapterFactory.create()

    @Provides
    @Singleton
    fun getConverterFactory(mapper: ObjectMapper) : Converter.Factory =
            JacksonConverterFactory.create(mapper)

    @Provides
    @Singleton
    fun getDefaultObjectMapper() : ObjectMapper {
        val objectMapper = ObjectMapper().registerKotlinModule()
        // Unknown JSON fields are skipped instead of failing deserialization, so extra server
        // fields do not break parsing.
        objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
        // Property names match regardless of case; for example, JSON "UserId" binds to a property
        // named userId.
        objectMapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)
        return objectMapper
    }

    @Provides
    @Singleton
    fun getJsonMapper(objectMapper: ObjectMapper) : JsonMapper {
        return JacksonJsonMapper(objectMapper)
    }

    @Provides
    @Singleton
    fun getHttpLoggingInterceptor() : HttpLoggingInterceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor(HttpLogger())
        // BODY level passes headers and full bodies of each request and response to HttpLogger.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return httpLoggingInterceptor
    }
}
