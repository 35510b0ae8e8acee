/*
 * Glide app module that sends image downloads through its own OkHttp client, which adds headers
 * via GlideTokenHeaderInterceptor and can log bodies. Glide instantiates this class itself, so it
 * pulls AccountRepository from the app component in init rather than through constructor
 * injection. The application component must therefore be built before Glide first initialises.
 * registerComponents later reads that injected repository.
 */
package com.cyvarel.ngbt.android.app.di.modules

import android.content.Context
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.network.GlideTokenHeaderInterceptor
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository

import java.io.InputStream

import javax.inject.Inject

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {

    @Inject
    lateinit var accountRepository: AccountRepository

    init {
        // Field injection runs here because Glide, not Dagger, constructs this object;
        // registerComponents relies on accountRepository being set.
        VhpApplication.getAppComponents().inject(this)
    }

    override fun isManifestParsingEnabled(): Boolean {
        // Only this annotated module configures Glide; Glide modules declared in the manifest are
        // not read.
        return false
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        builder.setLogRequestOrigins(LogUtils.LOGGING_ENABLED)
        // Log level is verbose regardless of the flag; only request-origin logging follows
        // LogUtils.LOGGING_ENABLED.
        builder.setLogLevel(Log.VERBOSE)

    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val builder = OkHttpClient.Builder()
        // Added before the logger, so the logged request already carries the headers this
        // interceptor adds.
        builder.addInterceptor(GlideTokenHeaderInterceptor(context, accountRepository))

        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.setLevel(
            if (LogUtils.LOGGING_ENABLED) HttpLoggingInterceptor.Level.BODY
            else HttpLoggingInterceptor.Level.NONE
        )

        builder.addInterceptor(httpLoggingInterceptor)

        val client = builder.build()
        // Replaces Glide's default GlideUrl-to-InputStream loader, so those image fetches go
        // through this configured client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }
}
