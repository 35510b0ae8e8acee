/*
 * A JobIntentService that downloads the files carried in its intent through the system
 * DownloadManager. The companion getIntent overloads put the files array in the intent and,
 * optionally, a copy of the request headers. onHandleWork reads both back, using an empty array or
 * map when an extra is missing or has another type, then passes each file with the same headers to
 * DownloadUtils.downloadFile.
 */
package com.cyvarel.ngbt.android.app.utils.download

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService

/**
 * Download files as background service.
 */
class DownloadService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        // If the extra is missing or not the expected array, the result is an empty array and
        // nothing is downloaded.
        val files: Array<DownloadableFile> = intent.getSerializableExtra(DOWNLOAD_FILES)?.let {
            return@let it as? Array<DownloadableFile>
        } ?: run {
            return@run emptyArray<DownloadableFile>()
        }
        // Intents built by the overload without headers have no such extra, so their downloads use
        // an empty map.
        val headers: Map<String, String> = intent.getSerializableExtra(DOWNLOAD_REQUEST_HEADERS)?.let {
            return@let it as? HashMap<String, String>
        } ?: run {
            return@run emptyMap()
        }
        startDownload(files, headers)
    }

    private fun startDownload(files: Array<DownloadableFile>, headers: Map<String, String>) {
        // A single DownloadManager instance serves every file in the batch.
        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        files.forEach { file ->
            DownloadUtils.downloadFile(downloadManager, applicationContext, headers, file, true)
        }
    }

    companion object {
        private const val TAG: String = "DownloadService"

        const val UNIQUE_WORK_ID: Int = 4334
        private const val DOWNLOAD_FILES = "DOWNLOAD_FILES"
        private const val DOWNLOAD_REQUEST_HEADERS = "DOWNLOAD_REQUEST_HEADERS"

        @JvmStatic
        fun getIntent(context: Context, vararg files: DownloadableFile): Intent {
            return Intent(context, DownloadService::class.java)
                .putExtra(DOWNLOAD_FILES, files)
        }

        @JvmStatic
        fun getIntent(context: Context, headers: Map<String, String>, vararg files: DownloadableFile): Intent {
            return getIntent(context, *files)
                .putExtra(DOWNLOAD_REQUEST_HEADERS, HashMap(headers))
        }
    }
}
