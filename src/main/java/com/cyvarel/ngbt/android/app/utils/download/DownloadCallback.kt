package com.cyvarel.ngbt.android.app.utils.download

import java.io.File

/**
 * Told how a download of the system's download manager ended.
 */
interface DownloadCallback {
    /** [key] is the address downloaded, [localFile] where it was saved. */
    fun onCompleted(key: String?, localFile: File?)

    /** [downloadStatus] is the download manager's reason of the failure. */
    fun onFailed(uri: String?, downloadStatus: Int)
}
