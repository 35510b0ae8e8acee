/*
 * Builds OkHttp request bodies and multipart parts for upload calls. Objects become JSON bodies
 * through the given JsonMapper. A file becomes a body from the bytes BitmapUtils returns for it,
 * or, when that returns null, a body that streams the file itself. A null file does not throw: it
 * yields an empty body with the chosen media type. Multipart parts first resolve a Uri to a real
 * file path and take their media type from that file, falling back to JPEG.
 */
package com.cyvarel.ngbt.android.app.utils

import android.content.Context
import android.net.Uri

import com.cyvarel.ngbt.android.app.utils.file.FilePathUtil
import com.cyvarel.ngbt.android.app.utils.file.FileUtils
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapperException

import java.io.File

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object RequestBodyUtils {

    // Text mime type
    private const val MEDIA_TYPE_TEXT = "text/css"

    // Image mime type
    private const val MEDIA_TYPE_IMAGE_JPG = "image/jpg"

    // Food photo multipart name
    private const val FOOD_PHOTO_NAME = "photo"

    // Food photo filename
    private const val FOOD_PHOTO_FILENAME = "photo"

    @JvmStatic
    @Throws(JsonMapperException::class)
    fun createObjectRequestBody(jsonMapper: JsonMapper, data: Any?): RequestBody {
        // Mapper failures propagate as JsonMapperException.
        return jsonMapper.objectToJson(data).let {
            // The JSON string is sent with the MEDIA_TYPE_TEXT constant as its content type.
            val mediaType = MEDIA_TYPE_TEXT.toMediaType()
            return it.toRequestBody(mediaType)
        }
    }

    @JvmStatic
    fun createImageRequestBody(file: File?): RequestBody {
        val mediaType = MEDIA_TYPE_IMAGE_JPG.toMediaType()
        return createRequestBody(mediaType, file)
    }

    @JvmStatic
    fun createRequestBody(mediaType: MediaType, file: File?): RequestBody {
        // Three cases: a null file gives an empty body; non-null bytes from BitmapUtils give a
        // body over the whole array (offset 0, length bytes.size); null bytes fall back to a body
        // that reads the file when the request is written.
        return file?.let {
            val bytes = BitmapUtils.getBitmapBytes(file)
            bytes?.toRequestBody(mediaType, 0, bytes.size) ?: file.asRequestBody(mediaType)
        } ?: run {
            val empty = ""
            return empty.toRequestBody(mediaType)
        }
    }

    @JvmStatic
    fun createFoodPhotoMultipartBodyPart(context: Context, fileUri: Uri?): MultipartBody.Part {
        return createMultipartBodyPart(
            context,
            fileUri,
            FOOD_PHOTO_NAME,
            FOOD_PHOTO_FILENAME
        )
    }

    @JvmStatic
    fun createMultipartBodyPart(
        context: Context,
        fileUri: Uri?,
        name: String,
        fileName: String?
    ): MultipartBody.Part {
        // These defaults stay in place when the Uri is null or FilePathUtil returns no path; then
        // file stays null and the part carries an empty JPEG-typed body.
        var mediaType = MEDIA_TYPE_IMAGE_JPG.toMediaType()
        var file: File? = null

        fileUri?.let { fileUri ->
            FilePathUtil.getRealPath(context, fileUri)?.let { realPath ->
                file = File(realPath)
                mediaType = FileUtils.getIntentTypeForFile(context, realPath).toMediaType()
            }
        }

        val body = createRequestBody(mediaType, file)
        // The part is a form-data field with the given name; a null fileName leaves the filename
        // parameter out of the part header.
        return MultipartBody.Part.createFormData(name, fileName, body)
    }


}
