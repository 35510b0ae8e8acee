package com.cyvarel.ngbt.android.app.network.entity.media

import java.io.Serializable

/**
 * A folder of the media library as a list screen opens it: the server's folder id and the title.
 */
interface MediaCategory : Serializable {
    val folderId: Int
    val nameRes: Int
}
