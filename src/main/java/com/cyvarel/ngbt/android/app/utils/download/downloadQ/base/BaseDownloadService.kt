/*
 * Base for a background job service that, on Android 10 and later, downloads one file, writes it
 * to shared local storage and reports progress and outcome through notifications. A subclass turns
 * the start intent into a DownloadingFile with getDownloadingFileEntity and starts the work with
 * downloadFile. downloadFile subscribes to the shared progress stream and to the response body
 * request inside one CompositeDisposable. That composite is the shared state: a cancel broadcast,
 * completion or failure disposes it, and the handlers check it before acting.
 */
package com.cyvarel.ngbt.android.app.utils.download.downloadQ.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.core.app.JobIntentService

import com.cyvarel.ngbt.android.app.enums.FileType
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.network.download.ProgressEvent
import com.cyvarel.ngbt.android.app.network.download.ProgressEventPublisher
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.DownloadCanceledThrowable
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.DownloadNotificationManager
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.DownloadingFile
import com.cyvarel.ngbt.android.app.utils.file.FileUtils

import dagger.android.AndroidInjection

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.io.IOException

import javax.inject.Inject

import okhttp3.ResponseBody

abstract class BaseDownloadService : JobIntentService() {

    /**
     * Holds both subscriptions of the current download; null before downloadFile runs, and null or
     * disposed counts as no active download.
     */
    protected var disposable: CompositeDisposable? = null

    /**
     * Read for the notification title and given the saved file URI; nothing in this class assigns
     * it.
     */
    protected var downloadingFile: DownloadingFile? = null

    @Inject
    lateinit var progressEventPublisher: ProgressEventPublisher

    @Inject
    lateinit var notificationManager: DownloadNotificationManager

    /**
     * A cancel broadcast stops the progress and the body subscriptions together and clears every
     * download notification.
     */
    private val cancellationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            disposable?.dispose()
            notificationManager.cancelAllNotification()
        }
    }

    override fun onCreate() {
        // Injection runs before super.onCreate so the lateinit publisher and notification manager
        // are set before any callback uses them.
        AndroidInjection.inject(this)
        super.onCreate()
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the service instance.
        registerReceiver(cancellationReceiver, IntentFilter(CANCEL_ACTION))
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(cancellationReceiver)
    }

    /**
     * Only notifications are cleared when the task is removed; the subscriptions are left as they
     * are.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        notificationManager.cancelAllNotification()
    }

    /**
     * Missing extras fall back to defaults: id 0, empty name and local URI, and the MIME type of
     * FileType.EMPTY; destinationUri stays null when absent.
     */
    protected open fun getDownloadingFileEntity(intent: Intent): DownloadingFile {
        val id = intent.getIntExtra(FILE_ID, 0)
        val name = intent.getStringExtra(FILE_NAME) ?: String.EMPTY
        val type = intent.getStringExtra(MIME_TYPE) ?: FileType.EMPTY.getIntentType(this)
        val destinationUri = intent.getStringExtra(DESTINATION_URI)
        val isNeedToDownload = intent.getBooleanExtra(IS_NEED_TO_DOWNLOAD, false)
        val locaFileUri = intent.getStringExtra(LOCAL_FILE_URI) ?: String.EMPTY

        return DownloadingFile(id, name, type, destinationUri, isNeedToDownload, locaFileUri)
    }

    /**
     * Errors from the progress publisher are handled like download errors, so a cancellation
     * raised there ends in a canceled notification.
     */
    private fun observeDownloadingProgress() : Disposable {
        return progressEventPublisher.progressEventPublisher
            .subscribe(
                { progressEvent ->
                    handleDownloadingProgress(progressEvent)
                },
                { throwable ->
                    onDownloadFailed(throwable)
                }
            )
    }

    /**
     * Completion of the request, not the arrival of the body, triggers the success notification.
     */
    private fun observeResponseBody(request: Observable<ResponseBody>, file: DownloadingFile) : Disposable {
        return request
            .subscribe(
                { responseBody ->
                    handleDownloadedFile(responseBody, file)
                },
                { throwable ->
                    onDownloadFailed(throwable)
                },
                {
                    onDownloadCompleted()
                }
            )
    }

    private fun handleDownloadedFile(responseBody: ResponseBody, file: DownloadingFile) {
        LogUtils.d(TAG, "File size: ${responseBody.contentLength()}")
        handleDownloadCancellation {
            // The result is stored only when downloadingFile is already set; with a null field the
            // file is still written but its URI is dropped. A file that could not be saved fails
            // the download.
            downloadingFile?.downloadedFileUri =
                FileUtils.writeToSharedLocalFile(this, responseBody, file) ?: throw IOException("File saving failed")
        }
    }

    private fun handleDownloadingProgress(progressEvent: ProgressEvent) {
        LogUtils.d(TAG, "Download Progress: ${progressEvent.progress}")
        handleDownloadCancellation {
            notificationManager.updateNotificationProgress(downloadingFile?.name ?: String.EMPTY, progressEvent.progress)
        }
    }

    private fun onDownloadCompleted() {
        // Disposing also stops the progress subscription, so no progress updates follow the
        // success notification.
        if (disposable != null && disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        notificationManager.notify(downloadingFile, true)
    }

    /**
     * A cancellation always notifies as canceled. Any other error notifies only while the download
     * is still active, so an error after cancel or completion posts no second notification.
     */
    private fun onDownloadFailed(throwable: Throwable) {
        if (throwable is DownloadCanceledThrowable) {
            LogUtils.e(TAG, "ProgressEvent Error: ", throwable)
            notificationManager.notify(downloadingFile, isSuccess = false, isCanceled = true)
        } else {
            LogUtils.e(TAG, "File saving failed: ", throwable)
            if (disposable != null && disposable?.isDisposed == false) {
                notificationManager.notify(downloadingFile, isDownloadFinished = false, isSuccess = false)
                disposable?.dispose()
            }
        }
    }

    // Runs the action only while the download is active, otherwise throws DownloadCanceledThrowable
    private fun handleDownloadCancellation(action: () -> Unit) {
        // A null or disposed composite throws, so an event arriving after cancellation fails
        // instead of updating state.
        if (disposable == null || disposable?.isDisposed == true) throw DownloadCanceledThrowable()
        action()
    }

    protected fun downloadFile(request: Observable<ResponseBody>, file: DownloadingFile) {
        // On versions before Q nothing is subscribed and the composite is not changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The composite is assigned before either subscription starts, so handlers that run
            // during subscribe already find an active, non-null disposable.
            disposable = CompositeDisposable()

            disposable?.addAll(observeDownloadingProgress(), observeResponseBody(request, file))
        }
    }

    abstract fun initDownload(downloadingFile: DownloadingFile)

    companion object {
        private const val TAG = "DownloadService"
        const val CHANNEL_ID = "FILE_DOWNLOAD_PROGRESS"
        const val FILE_ID = "FILE_ID"
        const val FILE_NAME = "FILE_NAME"
        const val MIME_TYPE = "MIME_TYPE"
        const val DESTINATION_URI = "DESTINATION_URI"
        const val IS_NEED_TO_DOWNLOAD = "IS_NEED_TO_DOWNLOAD"
        const val LOCAL_FILE_URI = "LOCAL_FILE_URI"
        // Broadcast action the cancellation receiver listens for; the other keys name the intent
        // extras read by getDownloadingFileEntity.
        const val CANCEL_ACTION = "CANCEL_ACTION"
    }

}
