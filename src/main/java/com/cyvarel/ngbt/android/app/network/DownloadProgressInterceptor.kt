/*
 * Leaves each request as it is and, for every response that has a body, swaps the body for a
 * DownloadProgressResponseBody. Its listener turns each update into a ProgressEvent for the
 * publisher.
 */
package com.cyvarel.ngbt.android.app.network

import com.cyvarel.ngbt.android.app.network.download.DownloadProgressListener
import com.cyvarel.ngbt.android.app.network.download.DownloadProgressResponseBody
import com.cyvarel.ngbt.android.app.network.download.ProgressEvent
import com.cyvarel.ngbt.android.app.network.download.ProgressEventPublisher
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Publishes the progress of each download as its body is read.
 */
class DownloadProgressInterceptor @Inject constructor(
    private val progressEventPublisher: ProgressEventPublisher
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // A response without a body is returned unchanged, and no progress is published for it.
        val body = response.body ?: return response
        val listener = object : DownloadProgressListener {
            override fun onUpdate(bytesRead: Long, contentLength: Long) {
                // ProgressEvent takes contentLength first and bytesRead second, the reverse of the
                // listener's order.
                progressEventPublisher.postEvent(ProgressEvent(contentLength, bytesRead))
            }
        }
        // newBuilder keeps the response's code and headers; only the body is replaced.
        return response.newBuilder().body(DownloadProgressResponseBody(body, listener)).build()
    }
}
