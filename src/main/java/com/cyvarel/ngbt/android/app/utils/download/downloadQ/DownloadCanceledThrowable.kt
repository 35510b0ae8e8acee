package com.cyvarel.ngbt.android.app.utils.download.downloadQ

/**
 * Ends a download that the user cancelled.
 */
class DownloadCanceledThrowable : Throwable()
