/*
 * Wraps a response body so every read from its source reports the running byte total and the
 * declared length to a listener. Length and type pass straight through; source() builds one
 * buffered forwarding source on first call and returns that same one afterwards, so counting
 * continues across calls.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.cyvarel.ngbt.android.app.network.download

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

class DownloadProgressResponseBody(val responseBody: ResponseBody, val downloadProgressListener: DownloadProgressListener) : ResponseBody() {

    private var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long = responseBody.contentLength()

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun source(): BufferedSource {

        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(getForwardSource(responseBody.source()))
        }

        return bufferedSource!!
    }

    private fun getForwardSource(source: Source): Source {

        return object : ForwardingSource(source) {

            var totalBytesRead: Long = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                var bytesRead = super.read(sink, byteCount)
                // At end of stream super.read returns -1, which adds nothing, yet the listener is
                // still notified with the final total.
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0L
                downloadProgressListener.onUpdate(totalBytesRead, responseBody.contentLength())
                return bytesRead
            }
        }

    }

}
