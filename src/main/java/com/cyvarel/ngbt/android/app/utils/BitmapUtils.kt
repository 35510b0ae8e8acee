package com.cyvarel.ngbt.android.app.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File

object BitmapUtils {

    private const val JPEG_QUALITY = 85

    /** The picture in [file] as JPEG bytes for an upload; null when the file is no picture. */
    @JvmStatic
    fun getBitmapBytes(file: File): ByteArray? {
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return null
        return ByteArrayOutputStream().use { stream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream)
            stream.toByteArray()
        }
    }
}
