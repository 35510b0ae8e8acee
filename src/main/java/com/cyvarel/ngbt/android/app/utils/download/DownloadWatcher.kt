/*
 * Listens for the system download-complete broadcast while registered and forwards each outcome to
 * an optional callback.
 */
package com.cyvarel.ngbt.android.app.utils.download

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import java.io.File

class DownloadWatcher(private val downloadCallback: DownloadCallback?) {

    private val receiver = object : DownloadReceiver() {
        // With no callback, both outcomes are ignored.
        override fun onCompleted(uri: String?, localFile: File?) = downloadCallback?.onCompleted(uri, localFile) ?: Unit

        override fun onFailed(uri: String?, downloadStatus: Int) =
            downloadCallback?.onFailed(uri, downloadStatus) ?: Unit
    }

    fun startWatching(context: Context) {
        context.registerReceiver(
            receiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    /**
     * Must follow startWatching; Android throws IllegalArgumentException when unregistering a
     * receiver that is not registered.
     */
    fun stopWatching(context: Context) = context.unregisterReceiver(receiver)
}
