package com.cyvarel.ngbt.android.app.network

import com.cyvarel.ngbt.android.app.network.ApiConstants.REMOVE_HEADER_KEY
import com.cyvarel.ngbt.android.app.utils.download.DefaultHttpHeadersProvider
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the default headers (token, content type, app version, device, white label) that the
 * request does not set itself. A request marked "remove_header: <name>" is sent without that
 * header, and without the mark.
 */
class HttpHeadersInterceptor @Inject constructor(
    private val defaultHttpHeadersProvider: DefaultHttpHeadersProvider
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val removedHeaders = request.headers(REMOVE_HEADER_KEY)
        val builder = request.newBuilder().removeHeader(REMOVE_HEADER_KEY)
        removedHeaders.forEach { builder.removeHeader(it) }

        defaultHttpHeadersProvider.getDefaultHeaders(request.headers.names() + removedHeaders)
            .forEach { (name, value) -> builder.header(name, value) }
        return chain.proceed(builder.build())
    }
}
