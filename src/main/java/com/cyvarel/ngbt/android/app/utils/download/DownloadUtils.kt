/*
 * Builds media download URLs and starts downloads, either by queuing work on one of three
 * JobIntentService classes or by handing requests straight to the system DownloadManager. The
 * public downloadFile overloads funnel into the five-argument one, which turns each
 * DownloadableFile into a DownloadManager request saved in the app's downloads directory under the
 * file's name. Headers, when given, are added to every request in the batch.
 */
package com.cyvarel.ngbt.android.app.utils.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import androidx.core.app.JobIntentService
import com.cyvarel.ngbt.android.app.extensions.getSystemService
import com.cyvarel.ngbt.android.app.server.Server
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.MediaDownloadService
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.MessengerMediaDownloadService
import com.cyvarel.ngbt.android.app.utils.file.FileUtils
import java.io.File

object DownloadUtils {
    @JvmStatic
    fun getMediaUrl(context: Context, mediaId: String?): String? = Server.current
        ?.let { it.getBaseUrlWithApiVersion(context) }
        ?.plus("Patient/DownloadMediaDocument/%s")
        ?.let { String.format(it, mediaId) }

    /**
     * Both startDownloadService overloads use the same job id, which JobIntentService expects for
     * all work sent to the same service class.
     */
    @JvmStatic
    fun startDownloadService(context: Context, vararg files: DownloadableFile) =
        JobIntentService.enqueueWork(
            context,
            DownloadService::class.java,
            4334,
            DownloadService.getIntent(context, *files)
        )

    @JvmStatic
    fun startDownloadService(context: Context, headers: Map<String, String>, vararg files: DownloadableFile) =
        JobIntentService.enqueueWork(
            context,
            DownloadService::class.java,
            4334,
            DownloadService.getIntent(context, headers, *files)
        )

    @JvmStatic
    fun startDownloadServiceQ(
        context: Context,
        fileName: String,
        fileId: Int,
        mimeType: String,
        destUri: String? = null
    ) =
        JobIntentService.enqueueWork(
            context,
            MediaDownloadService::class.java,
            23123,
            MediaDownloadService.getIntent(context, fileName, fileId, true, mimeType, destUri)
        )

    @JvmStatic
    fun startMessengerDownloadServiceQ(
        context: Context,
        fileName: String,
        fileId: Int,
        mimeType: String,
        attachmentUrl: String? = null
    ) =
        JobIntentService.enqueueWork(
            context,
            MessengerMediaDownloadService::class.java,
            3231,
            MessengerMediaDownloadService.getIntent(context, fileName, fileId, mimeType, attachmentUrl)
        )

    @JvmStatic
    fun downloadFile(context: Context, vararg files: DownloadableFile) = downloadFile(context, emptyMap(), *files)

    /**
     * If the DownloadManager service cannot be obtained, nothing is queued; otherwise every file
     * is queued with the same headers and without a visible completion notification.
     */
    @JvmStatic
    fun downloadFile(context: Context, headers: Map<String, String>, vararg files: DownloadableFile) {
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?)?.let {
            files.forEach { file -> downloadFile(it, context, headers, file, false) }
        }
    }

    @JvmStatic
    fun downloadFile(
        downloadManager: DownloadManager,
        context: Context,
        headers: Map<String, String>,
        file: DownloadableFile,
        isDownloadVisible: Boolean
    ) {
        val uri = Uri.parse(file.url)
        val request = DownloadManager.Request(uri).apply {
            setTitle(file.name)
            headers.forEach { addRequestHeader(it.key, it.value) }
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            // Only visible downloads ask for a completion notification and a listing in the system
            // Downloads UI; otherwise the system defaults stay.
            if (isDownloadVisible) {
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setVisibleInDownloadsUi(true)
            }
            setMimeType(FileUtils.getIntentTypeForFile(context, file.name.orEmpty()))
            val downloadsDirectory = FileUtils.getDownloadsDirectory(
                context
            )
            // The target is named after the file, so two files with the same name aim at the same
            // path; a null downloads directory yields a File built from the name alone.
            setDestinationUri(Uri.fromFile(File(downloadsDirectory?.path, file.name)))
        }
        // The system service runs the transfer asynchronously and broadcasts
        // ACTION_DOWNLOAD_COMPLETE when done, the event DownloadWatcher registers for.
        downloadManager.enqueue(request)
    }
}
