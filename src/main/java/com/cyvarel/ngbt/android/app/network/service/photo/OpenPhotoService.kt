package com.cyvarel.ngbt.android.app.network.service.photo

import android.content.Context
import android.net.Uri
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.file.FilePathUtil
import java.io.File
import javax.inject.Inject

/**
 * Opens a photo the user picked: copies it into the app's upload cache and hands over that file.
 */
class OpenPhotoService @Inject constructor(private val context: Context) {

    fun openPhoto(uri: Uri?, callback: OpenPhotoCallback?) {
        val path = FilePathUtil.getRealUriForUpload(context, uri)?.path
        if (path != null) {
            callback?.openPhotoSuccess(File(path))
        } else {
            callback?.openPhotoFailed(context.getString(R.string.open_photo_failed))
        }
    }
}
