package com.cyvarel.ngbt.android.app.network.download

/**
 * Told the bytes read so far of a download and its whole length (-1 when unknown).
 */
interface DownloadProgressListener {
    fun onUpdate(bytesRead: Long, contentLength: Long)
}
