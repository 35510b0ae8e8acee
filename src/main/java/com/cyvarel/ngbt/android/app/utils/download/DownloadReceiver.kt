package com.cyvarel.ngbt.android.app.utils.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

/**
 * Receives the download manager's "download complete" broadcast and tells how the download ended:
 * saved ([onCompleted], with the local file), failed ([onFailed], with the reason) or gone because
 * it was cancelled ([onCanceled]).
 */
open class DownloadReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, NO_DOWNLOAD)
        if (downloadId == NO_DOWNLOAD) return
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager? ?: return
        downloadManager.query(DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
            if (!cursor.moveToFirst()) {
                onCanceled(downloadManager, downloadId)
                return
            }
            val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
            val uri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_URI))
            when (status) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    val localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
                    onCompleted(uri, localUri?.let { Uri.parse(it).path }?.let { File(it) })
                }
                DownloadManager.STATUS_FAILED ->
                    onFailed(uri, cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON)))
                else -> Unit
            }
        } ?: onCanceled(downloadManager, downloadId)
    }

    open fun onCompleted(uri: String?, localFile: File?) {}

    open fun onFailed(uri: String?, downloadStatus: Int) {}

    /** The download is no more in the download manager; what is left of it is removed. */
    open fun onCanceled(downloadManager: DownloadManager, downloadId: Long) {
        downloadManager.remove(downloadId)
    }

    private companion object {
        const val NO_DOWNLOAD = -1L
    }
}
