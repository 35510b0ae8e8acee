/*
 * Shows one download notification on Android Q and above: createNotification posts an ongoing
 * notification with an indeterminate bar and a Cancel action, updateNotificationProgress turns it
 * into a percentage bar, and notify replaces it with a final success, failure or cancel message.
 * All three share the builder, manager and id stored by createNotification, so it must be called
 * first; before that, or below Q, the other calls do nothing. Each instance tracks one
 * notification at a time, because a later createNotification overwrites the id and builder.
 */
package com.cyvarel.ngbt.android.app.utils.download.downloadQ

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.utils.LogUtils
import javax.inject.Inject

class DownloadNotificationManager @Inject constructor(private val context: Context) {

    private var notificationBuilder: NotificationCompat.Builder? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Stays 1 until createNotification stores the caller's id.
     */
    private var notificationId: Int = DEFAULT_NOTIFICATION_UPDATE

    /**
     * Progress is a percentage of 100; for file a.pdf at 40 the bar shows 40 of 100 and the text
     * reads a.pdf - 40 %.
     */
    fun updateNotificationProgress(fileName: String, progress: Int = 0) {
        notificationBuilder?.run {
            setProgress(100, progress, false)
            setContentText("$fileName - $progress %")
            setStyle(NotificationCompat.BigTextStyle().bigText("$fileName - $progress %"))
        }
        notificationManager?.notify(notificationId, notificationBuilder?.build())
    }

    fun notify(file: DownloadingFile?, isDownloadFinished: Boolean = false, isSuccess: Boolean = true, isCanceled: Boolean = false) {
        val downloadedFileUri: Uri? = file?.downloadedFileUri
        val fileName: String = file?.name ?: String.EMPTY
        // Falls back to a generic intent type when no file is given.
        val fileMimeType: String = file?.mimeType ?: context.getString(R.string.empty_intent_type)
        val contentText =
            if (isCanceled) context.getString(R.string.notification_content_text_canceled, fileName)
            else getContentText(isSuccess, fileName)

        // The ongoing notification is removed first, then posted again under the same id in its
        // final, dismissible form.
        notificationManager?.cancel(notificationId)
        LogUtils.d("DownloadNotificationManager","cancel id: $notificationId ")

        notificationBuilder?.apply {
            setProgress(0, 0, false) // removes the progress bar
            setContentText(contentText)
            setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
            setAutoCancel(false)
            setOngoing(false)
            // A finished download with a known file drops the Cancel action and opens the file
            // when tapped; a failure only drops the action; other cases keep it.
            if (downloadedFileUri != null && isDownloadFinished) {
                mActions.clear()
                setContentIntent(setContentIntentAction(downloadedFileUri, fileMimeType))
            } else if (!isSuccess) mActions.clear()
        }
        LogUtils.d("DownloadNotificationManager","Notif id: $notificationId ")

        notificationManager?.notify(notificationId, notificationBuilder?.build())
    }

    fun cancelAllNotification(){
        notificationManager?.cancelAll()
    }

    fun createNotification(notificationId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.notificationId = notificationId
            createNotificationChannel()
            notificationBuilder = createNotificationBuilder()
            LogUtils.d("DownloadNotificationManager","Notif id: $notificationId ")
            notificationManager?.notify(notificationId, notificationBuilder?.build())
        }
    }

    private fun setContentIntentAction(fileUri: Uri, mimeType: String): PendingIntent {
        // The read and write grants let whichever app handles the view open the downloaded content
        // URI.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(fileUri, mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier intent of this kind, so
        // only the latest file's tap target stays valid.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun createNotificationChannel() {
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel =
            NotificationChannel("FILE_DOWNLOAD_PROGRESS", CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
        notificationManager?.createNotificationChannel(channel)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun createNotificationBuilder(): NotificationCompat.Builder =
        NotificationCompat.Builder(context, "FILE_DOWNLOAD_PROGRESS").apply {
            priority = NotificationCompat.PRIORITY_DEFAULT
            setContentTitle(context.getString(R.string.download))
            // Repeated progress posts under the same id then alert only the first time.
            setOnlyAlertOnce(true)
            setAutoCancel(false)
            setOngoing(true)
            setProgress(0, 0, true)
            setSmallIcon(R.drawable.ic_download_all)
            addAction(R.drawable.ic_cross, context.getString(R.string.cancel),
                PendingIntent.getBroadcast(context, 0, Intent("CANCEL_ACTION"), 0))
        }

    private fun getContentText(isSuccess: Boolean, fileName: String): String =
        if (isSuccess) context.getString(R.string.notification_content_text_success, fileName)
        else context.getString(R.string.notification_content_text_failed, fileName)

    companion object {
        private const val DEFAULT_NOTIFICATION_UPDATE = 1
        const val CHANNEL_NAME = "Downloads"
    }
}
