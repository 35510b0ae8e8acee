package com.cyvarel.ngbt.android.app.utils.download

import java.io.Serializable

/**
 * A file the app downloads: its name in the downloads folder and the address it comes from.
 * Serializable, so a list of them travels to the download service in an intent.
 */
interface DownloadableFile : Serializable {
    val name: String?
    val url: String?
}
