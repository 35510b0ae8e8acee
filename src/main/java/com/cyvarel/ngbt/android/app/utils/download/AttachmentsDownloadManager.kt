/*
 * Lets a fragment open, download or batch-download attachments, holding the fragment only weakly
 * so every action is silently dropped once it is gone. Viewing opens a copy already in the
 * downloads folder, otherwise it goes through the same permission check as plain downloads,
 * flagged to open the file afterwards. After permission is granted, plain downloads on Q and newer
 * go through the messenger download service, and everything else goes through DownloadUtils. A
 * lazily built DownloadWatcher reports completion and failure, and it reads the shared
 * needOpenFileAfterDownload flag to decide whether to open the finished file or fall back to the
 * default notification handling. startDownloadWatching and stopDownloadWatching register and
 * unregister that watcher.
 */
package com.cyvarel.ngbt.android.app.utils.download

import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.base.ProgressView
import com.cyvarel.ngbt.android.app.enums.FileType
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.AttachmentEntity
import com.cyvarel.ngbt.android.app.utils.file.FileUtils
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionUtils
import com.cyvarel.ngbt.android.app.utils.permissions.RequestPermissionSuccessCallback
import java.io.File
import java.lang.ref.WeakReference

/**
 * View, download or download with open the [AttachmentEntity] or set of [AttachmentEntity].
 */
class AttachmentsDownloadManager(private val navigator: Navigator,
                                 private val fragmentWeak: WeakReference<Fragment>) {

    /**
     * Each action resolves the fragment at call time, and a null result means the action does
     * nothing.
     */
    internal val fragment: Fragment? get() {
        return fragmentWeak.get()
    }

    /**
     * This is a single flag shared by downloadFiles and the watcher callback, so each new request
     * overwrites it, and only a completion that opens the file resets it.
     */
    private var needOpenFileAfterDownload: Boolean = false

    private val downloadWatcher by lazy {
        // The watcher is built on first use, so the base callback gets the fragment's context as
        // it is at that moment and keeps it afterwards.
        DownloadWatcher(object : NotifyDownloadCallback(fragment?.context) {
            override fun onCompleted(key: String?, localFile: File?) {
                fragment?.let {
                    // If a download completes while the fragment is not resumed, both opening and
                    // the default handling are skipped, the flag keeps its value, and progress is
                    // still hidden below.
                    if (it.isResumed) {
                        if (needOpenFileAfterDownload) {
                            openFileOtherApp(localFile)
                            needOpenFileAfterDownload = false
                        } else {
                            super.onCompleted(key, localFile)
                        }
                    }
                }
                // This runs whether or not the fragment still exists, and it matches showProgress
                // in downloadFiles.
                hideProgress()
            }

            // A failure hides progress but leaves needOpenFileAfterDownload unchanged.
            override fun onFailed(uri: String?, downloadStatus: Int) {
                super.onFailed(uri, downloadStatus)
                hideProgress()
            }
        })
    }

    /**
     * Open file from local storage or download and open file from server.
     */
    fun viewAttachment(entity: AttachmentEntity) {
        fragmentWeak.get()?.context?.let { context ->
            val localFile = FileUtils.searchFileInDownloads(context, entity.name)
            if (localFile != null) {
                openFileOtherApp(localFile)
            } else {
                // Passing true makes the downloaded file open once it completes.
                checkDownloadPermissions(true, entity)
            }
        }
    }

    /**
     * Only download file from server.
     */
    fun downloadAttachment(entity: AttachmentEntity) {
        checkDownloadPermissions(false, entity)
    }

    /**
     * Only download set of files from server.
     */
    fun downloadAttachments(entities: List<AttachmentEntity>) {
        checkDownloadPermissions(false, *entities.toTypedArray())
    }

    /**
     * Both methods pass the fragment's current context, so nothing happens while it is detached.
     */
    fun startDownloadWatching() {
        fragment?.context?.let { context ->
            downloadWatcher.startWatching(context)
        }
    }

    fun stopDownloadWatching() {
        fragment?.context?.let { context ->
            downloadWatcher.stopWatching(context)
        }
    }

    private fun checkDownloadPermissions(isOpenFile: Boolean, vararg files: AttachmentEntity) {
        // Only the success path is handled, so if permission is refused nothing is downloaded.
        PermissionUtils.checkDownloadPermissions(fragment?.activity, object : RequestPermissionSuccessCallback {
            override fun onRequestPermissionsSuccess() {
                // Open requests always take downloadFiles, whatever the version. For example,
                // viewAttachment on Q leads to downloadFiles(true, entity), while
                // downloadAttachments on Q leads to downloadAttachmentsQ.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isOpenFile) {
                    downloadAttachmentsQ(*files)
                } else {
                    downloadFiles(isOpenFile, *files)
                }
            }
        })
    }

    private fun downloadFiles(isOpenFile: Boolean, vararg files: AttachmentEntity) {
        // The flag is set before the activity check, so it changes even when no activity is
        // available.
        needOpenFileAfterDownload = isOpenFile
        fragment?.activity?.let { activity ->
            if (needOpenFileAfterDownload) {
                // open file after download only one file
                showProgress()
                // Only the first entity is downloaded, and first() throws on an empty array, so
                // this path needs at least one file. viewAttachment passes exactly one.
                DownloadUtils.downloadFile(activity, files.first())
            } else {
                // download files in background
                DownloadUtils.startDownloadService(activity, *files)
            }
        }
    }

    /**
     * A null file, such as one from a completion that had no local file, is ignored.
     */
    internal fun openFileOtherApp(file: File?) {
        if (file != null) {
            fragment?.context?.let { context ->
                navigator.openFileOtherApp(context, file)
            }
        }
    }

    /**
     * Start the messenger download service for each file.
     */
    private fun downloadAttachmentsQ(vararg files: AttachmentEntity) {
        // The MIME type comes from the file extension, and FileType.EMPTY's intent type is used
        // when there is no extension.
        files.forEach { file ->
            fragment?.requireActivity()?.let { context ->
                val intentType = file.extension?.let { ext ->
                    FileType.getFileTypeByExtension(context, ext).getIntentType(context)
                } ?: FileType.EMPTY.getIntentType(context)
                // A missing name becomes String.EMPTY and a missing id becomes 0, so each file
                // still starts a service call.
                DownloadUtils.startMessengerDownloadServiceQ(context,
                    fileName = file.name ?: String.EMPTY,
                    fileId = file.id?.toInt() ?: 0,
                    mimeType = intentType,
                    attachmentUrl = file.url,
                )
            }
        }
    }

    /**
     * Progress only appears if the fragment implements ProgressView; otherwise nothing happens.
     */
    private fun showProgress() {
        (fragment as? ProgressView)?.showProgress()
    }

    private fun hideProgress() {
        (fragment as? ProgressView)?.hideProgress()
    }

}
