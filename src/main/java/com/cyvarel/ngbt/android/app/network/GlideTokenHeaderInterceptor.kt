/*
 * Each image request is copied into a builder, each default header is set on it with header(),
 * which replaces any value of the same name, and the copy goes on down the chain.
 */
package com.cyvarel.ngbt.android.app.network

import android.content.Context
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository
import com.cyvarel.ngbt.android.app.utils.download.DefaultHttpHeadersProvider
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Gives the image requests of Glide the default headers, the user's token among them.
 */
class GlideTokenHeaderInterceptor(
    context: Context,
    private val accountRepository: AccountRepository
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // The provider gets the names the request already carries, and a lambda that reads the
        // token from the account repository.
        DefaultHttpHeadersProvider.getDefaultHeaders(request.headers.names()) { accountRepository.getApiToken() }
            .forEach { (name, value) -> builder.header(name, value) }
        return chain.proceed(builder.build())
    }
}
