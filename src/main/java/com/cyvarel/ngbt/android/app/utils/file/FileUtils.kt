/*
 * Collects file helpers for app-specific folders under external storage and the cache, lookups by
 * name, FileProvider URIs, temporary picture files and saving download bodies into shared storage
 * through the ContentResolver. writeToSharedLocalFile either uses an explicit destination URI or
 * creates a new MediaStore Downloads entry, and both paths end in writeToSharedDirectory, which
 * streams the body and then closes it. Directory getters create folders on demand through
 * getOrCreateDirectory, and the clear functions remove them through deleteDirectory.
 */
package com.cyvarel.ngbt.android.app.utils.file

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.cyvarel.ngbt.android.app.enums.FileType
import com.cyvarel.ngbt.android.app.extensions.processFileWriteTo
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.DownloadingFile
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.ResponseBody

object FileUtils {

    private const val TAG = "FileUtils"
    private const val PROVIDER_SUFFIX = ".provider"
    private const val IMAGE_NAME_PREFIX = "IMG_"
    private const val IMAGE_NAME_DATE_FORMAT = "yyyyMMdd_HHmmss"

    /**
     * Both this and the next helper resolve the FileType from the path's extension, so files
     * sharing an extension get the same answer.
     */
    @JvmStatic
    fun getIntentTypeForFile(context: Context, filepath: String): String =
            FileType.getFileTypeByExtension(context, filepath).getIntentType(context)

    @JvmStatic
    fun getMarketSearchQuery(context: Context, filepath: String): String =
            FileType.getFileTypeByExtension(context, filepath).getApplication(context)

    /**
     * Returns null when getExternalFilesDir has no storage to give; otherwise the folder is
     * created if it is missing.
     */
    @JvmStatic
    fun getDownloadsDirectory(context: Context): File?
            = context
            .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?.path
            ?.let { getOrCreateDirectory(it) }

    @JvmStatic
    fun searchFileInDownloads(context: Context, name: String?): File? {
        val files: Array<File>? = getDownloadsDirectory(context)
                ?.listFiles {
                    // A null or empty name matches nothing; otherwise only an exact,
                    // case-sensitive name among the folder's direct children matches.
                    file -> name?.let { it.isNotEmpty() && name == file.name } ?: false
                }
        // listFiles gives null when the folder can't be listed, which is treated like no match;
        // otherwise the first match is returned.
        return if (files.isNullOrEmpty()) null else files?.first()
    }

    @JvmStatic
    fun getUploadsCacheDirectory(context: Context): File = getOrCreateDirectory(getUploadsCacheDirectoryPath(context))

    @JvmStatic
    fun clearUploadsCacheDirectory(context: Context) {
        deleteDirectory(File(getUploadsCacheDirectoryPath(context)))
    }

    @JvmStatic
    fun getUriForFile(context: Context, file: File?): Uri? {
        // A null file yields null without touching FileProvider; the authority must match a
        // provider declared in the manifest, or getUriForFile throws.
        return file?.let {
            FileProvider.getUriForFile(context, "com.fitness.formula.clubs.android$PROVIDER_SUFFIX", it)
        }
    }

    /**
     * Returns null when the pictures folder is unavailable or missing, or when createTempFile
     * throws; the name is the IMG_ timestamp prefix plus random digits and the FileType.JPG
     * extension.
     */
    @JvmStatic
    fun getTempOutputPictureFile(context: Context): File? {
        var file: File? = null
        try {
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.run {
                if (exists()) {
                    file = File.createTempFile(getTempImageFilename(), FileType.JPG.getExtension(context), this)
                }
            }
        } catch (e: IOException) {
            LogUtils.printStackTrace(e)
        }
        return file
    }

    @JvmStatic
    fun getOrCreateDirectory(path: String): File {
        val directory = File(path)
        if (!directory.exists()) {
            // The mkdirs result is ignored, so the returned File may point to a folder that still
            // doesn't exist.
            directory.mkdirs()
        }
        return directory
    }

    /**
     * Gives false for null or a path that is neither file nor folder; a folder is removed with
     * everything inside it.
     */
    @JvmStatic
    fun deleteDirectory(directory: File?): Boolean = when {
        directory != null && directory.isDirectory -> directory.deleteRecursively()
        directory != null && directory.isFile -> directory.delete()
        else -> false
    }

    @JvmStatic
    fun writeToSharedLocalFile(context: Context, body: ResponseBody, file: DownloadingFile): Uri? {
        val contentResolver: ContentResolver = context.contentResolver
        val destFileUri = file.destinationUri
        // A preset destination URI wins; without one a new Downloads entry is created, and null
        // means the save failed.
        return if (destFileUri != null) {
            writeToSpecifiedDirectory(contentResolver, body, destFileUri)
        } else {
            writeToDownloadDirectory(contentResolver, body, file)
        }
    }

    @JvmStatic
    fun copyFileToSharedStorage(context: Context, destFileUri: String?, localFileUri: String) {
        val contentResolver: ContentResolver = context.contentResolver
        // Only FileNotFoundException is caught; other IOExceptions reach the caller, and use
        // closes both streams either way.
        try {
            val inputStream: InputStream? = contentResolver.openInputStream(Uri.parse(localFileUri))
            inputStream.use {
                val destUri = destFileUri?.let { Uri.parse(destFileUri) } ?: Uri.EMPTY
                val outputStream: OutputStream? = contentResolver.openOutputStream(destUri)
                outputStream.use { it?.processFileWriteTo(inputStream) }
                LogUtils.d(TAG, "Copy finished $destFileUri")
            }
        } catch (e: FileNotFoundException) {
            LogUtils.e(TAG, "Copy failed ${e.message}")
        }

    }

    private fun writeToSpecifiedDirectory(contentResolver: ContentResolver, body: ResponseBody, destFileUri: String): Uri? {
        return writeToSharedDirectory(contentResolver, body, Uri.parse(destFileUri))
    }

    private fun writeToDownloadDirectory(contentResolver: ContentResolver, body: ResponseBody, fileInfo: DownloadingFile): Uri? {
        var destinationUri: Uri?
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileInfo.name)
            put(MediaStore.MediaColumns.MIME_TYPE, fileInfo.mimeType)
            // IS_PENDING set to 1 keeps the new entry hidden from other apps while its bytes are
            // written.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                .also {
                    destinationUri = it
                    // A failed insert closes the body and returns null from the whole function.
                    if (destinationUri == null) {
                        body.close()
                        return null
                    }
                }
        destinationUri?.let {
            if (writeToSharedDirectory(contentResolver, body, it) == null) {
                // Deleting the row on a failed write keeps an empty pending entry from being left
                // behind.
                contentResolver.delete(it, null, null)
                return null
            }
            // Clearing the values first makes the update change only the pending flag, not the
            // name or MIME type.
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            // Clearing IS_PENDING publishes the entry; it runs only after the write succeeded.
            contentResolver.update(it, values, null, null)
        }
        return destinationUri
    }

    private fun writeToSharedDirectory(contentResolver: ContentResolver, body: ResponseBody, destinationUri: Uri): Uri? {
        // savedUri starts as the destination and becomes null only when opening the stream throws
        // FileNotFoundException.
        var savedUri: Uri? = destinationUri
        try {
            val outputStream: OutputStream? = contentResolver.openOutputStream(destinationUri)
            outputStream?.processFileWriteTo(body.byteStream())
            LogUtils.e(TAG, "File saved $destinationUri")
        } catch (e: FileNotFoundException) {
            LogUtils.e(TAG, "File saving failed ${e.message}")
            savedUri = null
        }
        // The body is closed on both success and FileNotFoundException; null is returned when the
        // destination could not be opened.
        body.close()
        return savedUri
    }

    @JvmStatic
    private fun getUploadsCacheDirectoryPath(context: Context) = listOf(context.cacheDir.path, "Uploads").joinToString("/")

    @JvmStatic
    private fun getTempImageFilename(): String =
            "$IMAGE_NAME_PREFIX${SimpleDateFormat(IMAGE_NAME_DATE_FORMAT, Locale.US).format(Date())}"

}
