/*
 * Describes one file to download or copy; fileUrl and downloadedFileUri stay mutable and default
 * to null.
 */
package com.cyvarel.ngbt.android.app.utils.download.downloadQ

import android.net.Uri

data class DownloadingFile(
    val id: Int,
    val name: String,
    val mimeType: String,
    val destinationUri: String?,
    val isNeedToDownload: Boolean,
    val localFileUri: String,
    var fileUrl: String? = null,
    var downloadedFileUri: Uri? = null,
)
