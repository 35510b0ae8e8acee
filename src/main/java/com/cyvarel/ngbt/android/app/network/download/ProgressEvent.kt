/*
 * Holds download progress; the secondary constructor derives a percentage, e.g. 250 of 1000 bytes
 * gives 250 / 10.0 = 25.
 */
package com.cyvarel.ngbt.android.app.network.download

data class ProgressEvent(val progress: Int, val contentLength: Long, val bytesRead: Long) {

    constructor(contentLength: Long, bytesRead: Long) : this(
            progress = (bytesRead / (contentLength / 100.0f)).toInt(),
            contentLength = contentLength,
            bytesRead = bytesRead
    )

}
