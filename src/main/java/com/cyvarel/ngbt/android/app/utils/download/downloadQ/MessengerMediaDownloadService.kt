/*
 * Downloads a messenger attachment from a URL carried in the intent, reusing the base service's
 * download flow. getIntent packs the id, name, MIME type and URL as extras. The
 * getDownloadingFileEntity override extends the base parsing by also setting fileUrl. onHandleWork
 * creates a notification for the file id without checking any download flag, and initDownload
 * passes the API call for that URL to the inherited downloadFile.
 */
package com.cyvarel.ngbt.android.app.utils.download.downloadQ

import android.content.Context
import android.content.Intent
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.network.api.media.MessengerMediaApiService
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.base.BaseDownloadService
import javax.inject.Inject

class MessengerMediaDownloadService : BaseDownloadService() {

    @Inject
    lateinit var messengerMediaApiService: MessengerMediaApiService

    override fun onHandleWork(intent: Intent) {
        downloadingFile = getDownloadingFileEntity(intent)
        // A local copy of the inherited mutable property lets the let block work on one fixed
        // value.
        val downloadingFile = this.downloadingFile

        downloadingFile?.let { file ->
            notificationManager.createNotification(file.id)
            initDownload(file)
        }
    }

    override fun initDownload(downloadingFile: DownloadingFile) {
        val fileUrl = downloadingFile.fileUrl
        // A null fileUrl is sent to the API as an empty string rather than being skipped.
        downloadFile(messengerMediaApiService.downloadMessengerAttachments(fileUrl?: String.EMPTY), downloadingFile)
    }

    override fun getDownloadingFileEntity(intent: Intent): DownloadingFile {
        return super.getDownloadingFileEntity(intent).apply {
            fileUrl = intent.getStringExtra(FILE_URL)
        }
    }

    companion object {
        const val UNIQUE_WORK_ID = 3231
        const val FILE_URL = "FILE_URL"

        fun getIntent(
            context: Context, fileName: String, id: Int, mimeType: String, attachmentUrl: String?
        ): Intent {
            // The intent targets this class, so FILE_URL is read by getDownloadingFileEntity.
            return Intent(context, MessengerMediaDownloadService::class.java).putExtra(FILE_ID, id).putExtra(FILE_NAME, fileName)
                .putExtra(MIME_TYPE, mimeType).putExtra(FILE_URL, attachmentUrl)
        }
    }
}
