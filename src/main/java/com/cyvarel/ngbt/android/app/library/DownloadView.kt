package com.cyvarel.ngbt.android.app.library

import java.io.File

/**
 * A screen told how a file download it started ended.
 */
interface DownloadView {
    fun onDownloadCompleted(downloadedFile: File)

    fun onDownloadFailed()

    fun onDownloadCanceled()
}
