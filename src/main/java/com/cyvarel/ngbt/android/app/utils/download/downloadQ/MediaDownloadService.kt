/*
 * Downloads a media file by its id, or copies a file that is already local into shared storage,
 * depending on the download flag in the intent. A caller builds the intent with one of the two
 * getIntent overloads. onHandleWork then rebuilds a DownloadingFile from the intent extras and
 * stores it in the inherited downloadingFile field. If a download is needed, it creates a
 * notification and initDownload hands the DownloadMediaApiService call to the base downloadFile.
 * Otherwise it passes the destination and local URIs to FileUtils.
 */
package com.cyvarel.ngbt.android.app.utils.download.downloadQ

import android.content.Context
import android.content.Intent
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.network.api.media.DownloadMediaApiService
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.base.BaseDownloadService
import com.cyvarel.ngbt.android.app.utils.file.FileUtils
import javax.inject.Inject

class MediaDownloadService : BaseDownloadService() {

    @Inject
    lateinit var downloadMediaApiService: DownloadMediaApiService

    override fun onHandleWork(intent: Intent) {
        downloadingFile = getDownloadingFileEntity(intent)
        // Copies the mutable inherited property into a local value, so the null check below
        // applies to one stable value.
        val downloadingFile = this.downloadingFile

        downloadingFile?.let { file ->
            if (file.isNeedToDownload) {
                notificationManager.createNotification(file.id)
                initDownload(file)
            } else {
                // A missing LOCAL_FILE_URI extra becomes an empty string instead of null.
                val localFileUri = intent.getStringExtra(LOCAL_FILE_URI) ?: String.EMPTY
                FileUtils.copyFileToSharedStorage(this, file.destinationUri, localFileUri)
            }
        }
    }

    override fun initDownload(downloadingFile: DownloadingFile) {
        downloadFile(downloadMediaApiService.downloadMedia(downloadingFile.id), downloadingFile)
    }

    companion object {
        const val UNIQUE_WORK_ID = 23123

        fun getIntent(
            context: Context, fileName: String, id: Int, isNeedToDownload: Boolean, mimeType: String, destUri: String?
        ): Intent {
            return Intent(context, MediaDownloadService::class.java).putExtra(DESTINATION_URI, destUri)
                .putExtra(FILE_ID, id).putExtra(FILE_NAME, fileName).putExtra(IS_NEED_TO_DOWNLOAD, isNeedToDownload)
                .putExtra(MIME_TYPE, mimeType)
        }

        fun getIntent(
            context: Context, destUri: String, localFileUri: String
        ): Intent {
            return Intent(context, MediaDownloadService::class.java).putExtra(DESTINATION_URI, destUri)
                .putExtra(LOCAL_FILE_URI, localFileUri)
        }
    }
}
