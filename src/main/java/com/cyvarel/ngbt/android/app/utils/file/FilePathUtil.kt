/*
 * Turns content and file URIs into local file paths or local copies. getRealUriForUpload copies
 * the URI's bytes into the uploads cache directory and returns a file URI for the copy.
 * getRealPath handles three cases: document URIs by provider authority, other content URIs by
 * querying the _data column, and file URIs by returning their path. Unreadable files and
 * non-numeric download ids are logged and give null.
 */
package com.cyvarel.ngbt.android.app.utils.file

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.getFileName
import com.cyvarel.ngbt.android.app.extensions.getInfoData
import com.cyvarel.ngbt.android.app.utils.LogUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.io.copyTo
import kotlin.jvm.JvmStatic

/** Utilities class with methods to operate with application files */
object FilePathUtil {

    /**
     * Prefix for non-primary volumes. For example, the id "SD01:DCIM/a.jpg" becomes
     * "/storage/SD01/DCIM/a.jpg".
     */
    private const val STORAGE_DIR = "/storage/"

    @JvmStatic
    fun getRealUriForUpload(context: Context, uri: Uri?): Uri? {
        // A null uri, or a provider that returns no descriptor, gives null.
        uri?.let {
            try {
                context.contentResolver.openFileDescriptor(uri,
                    READ_MODE,
                    null)?.let { descriptor ->
                    val fileDescriptor = descriptor.fileDescriptor

                    val inputStream = FileInputStream(fileDescriptor)
                    val uploadsDir =
                        FileUtils.getUploadsCacheDirectory(context)
                    // Only the last segment of the provider's file name is kept, so "a/b.jpg"
                    // becomes "b.jpg". The names "." and ".." are rejected because they name the
                    // cache directory or its parent, not a new file.
                    val fileName =
                        File(context.contentResolver.getFileName(uri)).name
                    if (fileName == "." || fileName == "..") {
                        throw FileNotFoundException(fileName)
                    }
                    val file = File(uploadsDir, fileName)
                    // A file of the same name already in the uploads directory is truncated and
                    // overwritten.
                    val outputStream = FileOutputStream(file)
                    inputStream.copyTo(outputStream)
                    val copyFileUri = Uri.fromFile(file)
                    // This return exits getRealUriForUpload itself, not just the let block.
                    return copyFileUri
                }
            } catch (e: FileNotFoundException) {
                LogUtils.e(TAG, "Can't read file: $uri", e)
            }
        }
        return null
    }

    @JvmStatic
    fun getRealPath(context: Context, uri: Uri): String? {
        LogUtils.d("${TAG}getRealPath: File -", "" +
            "  Authority: ${uri.authority}" +
            "\n  Fragment: ${uri.fragment}" +
            "\n  Port: ${uri.port}" +
            "\n  Query: ${uri.query}" +
            "\n  Scheme: ${uri.scheme}" +
            "\n  Host: ${uri.host}" +
            "\n  Segments: ${uri.pathSegments}")

        // Document URIs are tested first because they also use the content scheme and would
        // otherwise reach the generic _data query.
        val isDocumentUri =
            DocumentsContract.isDocumentUri(context,
                uri)

        return when {
            isDocumentUri -> getDocumentRealPath(context, uri)
            // Schemes are compared case-insensitively. A null scheme matches no branch and gives
            // null.
            uri.scheme.equals(URI_SCHEME_CONTENT, true) ->
                if (isGooglePhotosUri(uri))
                    // For the photos authority, the last path segment is returned directly instead
                    // of querying the provider.
                    uri.lastPathSegment
                else getDataColumn(context, uri)
            uri.scheme.equals(URI_SCHEME_FILE, true) -> uri.path
            else -> null
        }
    }

    private fun getDocumentRealPath(context: Context, uri: Uri): String? {
        return when {
            // Document URIs from any other authority give null.
            isExternalStorageDocument(uri) ->
                getExternalStorageDocumentRealPath(context, uri)
            isDownloadsDocument(uri) ->
                getDownloadsDocumentRealPath(context, uri)
            isMediaDocument(uri) -> getMediaDocumentRealPath(context, uri)
            else -> null
        }
    }

    private fun getExternalStorageDocumentRealPath(context: Context,
                                                   uri: Uri): String {
        // The document id has the form "type:rest". For example, "primary:Download/a.pdf" gives
        // the type "primary" and the relative path "Download/a.pdf".
        val splitDocId = uri.getSplittedDocId()

        val type = splitDocId[0]

        return if (type.equals(PRIMARY_TYPE, true)) {
            // Primary ids resolve relative to the app's external files directory.
            val externalPath = "${context.getExternalFilesDir(null)?.path}"
            "$externalPath/${splitDocId[1]}"
        } else {
            "$STORAGE_DIR${type}/${splitDocId[1]}"
        }
    }

    private fun getDownloadsDocumentRealPath(context: Context,
                                             uri: Uri): String? {
        var documentId = DocumentsContract.getDocumentId(uri)
        if (documentId.isNullOrEmpty()) {
            return null
        }

        // Raw ids already carry a path. For example, "raw:/sdcard/Download/a.pdf" returns
        // "/sdcard/Download/a.pdf" without any query.
        if (documentId.startsWith(RAW_PREFIX)) {
            documentId = documentId.replaceFirst(RAW_PREFIX.toRegex(),
                String.EMPTY)
            return documentId
        }

        try {
            // Otherwise the id must be numeric. It is appended to the public downloads URI, and
            // that row's _data column is read.
            val contentUri: Uri = ContentUris.withAppendedId(
                Uri.parse(CONTENT_PUBLIC_DOWNLOADS),
                documentId.toLong())

            return getDataColumn(context, contentUri)
        } catch (e: NumberFormatException) {
            LogUtils.e(TAG, e.message, e)
            return null
        }
    }

    private fun getMediaDocumentRealPath(context: Context, uri: Uri): String? {
        val splitDocId = uri.getSplittedDocId()

        // The type part selects the media collection. For example, "image:42" queries Images for
        // the row whose _id is 42. An unknown type passes a null uri on to getDataColumn.
        val contentUri: Uri? = when (splitDocId[0]) {
            IMAGE_TYPE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            VIDEO_TYPE -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            AUDIO_TYPE -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            else -> null
        }

        val selection = SELECTION_ID
        val selectionArgs = arrayOf(splitDocId[1])

        return getDataColumn(context, contentUri, selection, selectionArgs)
    }

    private fun Uri.getSplittedDocId(): Array<String> {
        val docId = DocumentsContract.getDocumentId(this)

        return docId.split(DOCUMENT_SPLIT_REGEX).toTypedArray()
    }

    /**
     * Returns the _data value from the row passed to the getInfoData callback, or null if the
     * callback never runs. If the callback runs for several rows, the last one wins.
     * getColumnIndexOrThrow throws when the column is absent.
     */
    private fun getDataColumn(context: Context, uri: Uri?,
                              selection: String? = null,
                              selectionArgs: Array<String>? = null): String? {
        var result: String? = null

        context.contentResolver.getInfoData(uri, arrayOf(CURSOR_COLUMN_DATA),
            selection, selectionArgs) { cursor ->
            val columnIndex =
                cursor.getColumnIndexOrThrow(CURSOR_COLUMN_DATA)
            result = cursor.getString(columnIndex)
        }

        return result
    }

    private fun isExternalStorageDocument(uri: Uri): Boolean =
        uri.authority == AUTHORITY_EXTERNAL_STORAGE

    private fun isDownloadsDocument(uri: Uri): Boolean =
        uri.authority == AUTHORITY_DOWNLOADS_DOCUMENT

    private fun isMediaDocument(uri: Uri): Boolean =
        uri.authority == AUTHORITY_MEDIA_DOCUMENT

    private fun isGooglePhotosUri(uri: Uri): Boolean =
        uri.authority == AUTHORITY_GOOGLE_PHOTOS

    private const val VIDEO_TYPE = "video"
    private const val IMAGE_TYPE = "image"
    private const val PRIMARY_TYPE = "primary"
    private const val AUDIO_TYPE = "audio"
    private const val TAG = "FilePathUtil"
    private const val AUTHORITY_EXTERNAL_STORAGE =
        "com.android.externalstorage.documents"
    private const val AUTHORITY_DOWNLOADS_DOCUMENT =
        "com.android.providers.downloads.documents"
    private const val AUTHORITY_MEDIA_DOCUMENT =
        "com.android.providers.media.documents"
    private const val AUTHORITY_GOOGLE_PHOTOS =
        "com.google.android.apps.photos.content"
    private const val CONTENT_PUBLIC_DOWNLOADS =
        "content://downloads/public_downloads"
    /**
     * Parameterized selection whose single argument is the media id taken from the document id.
     */
    private const val SELECTION_ID = "_id=?"
    private const val DOCUMENT_SPLIT_REGEX = ":"
    private const val CURSOR_COLUMN_DATA = "_data"
    private const val URI_SCHEME_CONTENT = "content"
    private const val URI_SCHEME_FILE = "file"
    private const val RAW_PREFIX = "raw:"
    private const val READ_MODE = "r"
}
