/*
 * Collects files picked through a document intent as attachment entities, screens them, and
 * uploads them to the server one at a time. Picked URIs go through convertToEntities. Then
 * addAttachmentEntities drops URLs already held and stops at the first file that breaks the count
 * or size limits, appending the rest to one shared list. A single index walks that list:
 * uploadFiles sends the entity at the index, onFileUploadStatusChanged writes the response back,
 * and uploadNext advances or goes idle. Removing an item shifts the index so it keeps pointing at
 * the same entity, and successfully uploaded entities are deleted on the server when removed.
 */
package com.cyvarel.ngbt.android.app.messenger.question.attachments

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.enums.FileType
import com.cyvarel.ngbt.android.app.extensions.contains
import com.cyvarel.ngbt.android.app.extensions.getInfoData
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.AttachmentEntity
import com.cyvarel.ngbt.android.app.network.entity.AttachmentType
import com.cyvarel.ngbt.android.app.network.entity.AttachmentTypeBody
import com.cyvarel.ngbt.android.app.network.entity.DeleteAttachmentsBody
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.DecimalUtils
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.RequestBodyUtils
import com.cyvarel.ngbt.android.app.utils.file.FilePathUtil
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapperException
import io.reactivex.disposables.Disposable
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Every view notification passes positions in attachmentEntities, so the view's rows are addressed
 * by those same positions.
 */
class AddAttachmentsPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    private val requestExecutor: RequestExecutor,
    private val apiService: ApiService,
    private val jsonMapper: JsonMapper
) : BaseMvpPresenter<AddAttachmentsView>(application, navigator, preferenceProvider) {

    /**
     * Intent for open document
     */
    val selectAttachmentFilesIntent: Intent

    /**
     * Held entities in the order they were added, whether uploaded or not; currentUploadIndex and
     * the view both use these positions.
     */
    private val attachmentEntities = ArrayList<AttachmentEntity>()
    /**
     * Holds only the in-flight upload request; delete requests are not stored here, so disposing
     * it never cancels a server delete.
     */
    private var disposable: Disposable? = null
    /**
     * Position of the entity being uploaded, or NOT_UPLOAD_INDEX when no upload runs;
     * addAttachmentEntities starts uploading only from that idle value.
     */
    private var currentUploadIndex = NOT_UPLOAD_INDEX

    /**
     * The picker accepts several local, openable documents at once, and EXTRA_MIME_TYPES narrows
     * the choice to the types from getAllowedFileMimeTypes.
     */
    init {
        selectAttachmentFilesIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        selectAttachmentFilesIntent.addCategory(Intent.CATEGORY_OPENABLE)
        selectAttachmentFilesIntent.type = context.getString(R.string.empty_intent_type)
        selectAttachmentFilesIntent.putExtra(Intent.EXTRA_MIME_TYPES, getAllowedFileMimeTypes())
        selectAttachmentFilesIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        selectAttachmentFilesIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
    }

    /**
     * Failed or still pending entities are left out, so only server ids of successful uploads are
     * returned, in list order.
     */
    fun getAttachmentsIds(): List<Int> {
        return attachmentEntities.filter { it.isUploadSuccess }.map { it.uploadId }
    }

    private fun getAllowedFileMimeTypes(): Array<String> {
        return arrayOf(
            FileType.PNG.getIntentType(context),
            FileType.JPG.getIntentType(context),
            FileType.JPEG.getIntentType(context),
            FileType.DOC.getIntentType(context),
            FileType.DOCX.getIntentType(context),
            FileType.PPT.getIntentType(context),
            FileType.PPTX.getIntentType(context),
            FileType.PDF.getIntentType(context),
            FileType.MP4.getIntentType(context)
        )
    }

    /**
     * Returns 0 both for an empty list and for a one-item list, so uploadNext treats both as
     * already at the last index and goes idle.
     */
    private fun getLastIndex(): Int {
        return if (attachmentEntities.size != 0) attachmentEntities.size - 1 else 0
    }

    /**
     * A URI whose entity fails isValid is skipped with a read-error toast naming it, so the result
     * can be shorter than the input.
     */
    fun convertToEntities(uriList: List<Uri>): List<AttachmentEntity> {
        val attachmentEntities = arrayListOf<AttachmentEntity>()
        uriList.forEach { fileUri ->
            val attachmentEntity = getAttachmentEntityFromUri(fileUri)
            if (attachmentEntity != null) {
                attachmentEntities.add(attachmentEntity)
            } else {
                val errorMsg = context.getString(R.string.read_file_error, fileUri.toString())
                showToastError(errorMsg)
            }
        }
        return attachmentEntities
    }

    /**
     * Duplicates by URL are removed first, so the limits only see the survivors. An empty result
     * still reports onUploadCompleted to the view.
     */
    fun addAttachmentEntities(entities: List<AttachmentEntity>) {
        val attachmentsToAdd = filterByConstraints(filterExisting(entities))
        LogUtils.d(TAG, "addAttachmentEntities() entitiesToAdd=${attachmentsToAdd.size}")
        if (attachmentsToAdd.isNotEmpty()) {
            // New entities start at the old size: with 3 held, they take positions 3 onward.
            val firstUploadIndex = attachmentEntities.size
            attachmentEntities.addAll(attachmentsToAdd)

            // Enqueue upload process
            LogUtils.d(TAG, "addAttachmentEntities() firstUploadIndex=$firstUploadIndex currentIndex=$currentUploadIndex")
            // While an upload runs, the new entities are only appended; uploadNext reaches them
            // because it keeps advancing until the last index.
            if (currentUploadIndex == NOT_UPLOAD_INDEX) {
                currentUploadIndex = firstUploadIndex
                uploadFiles()
            }

            view?.onAttachmentsAdded(attachmentsToAdd)
        } else {
            view?.onUploadCompleted()
        }
    }

    /**
     * Asks whether one more file of unknown size would fit: with a null entity, only the count and
     * the size already held are checked. With 10 entities held, this returns false and shows the
     * count toast.
     */
    fun canAddFiles(): Boolean {
        return canAddAttachmentEntity(emptyList(), null)
    }

    /**
     * Cancels the running upload and asks the server to delete every successful upload. The list
     * and currentUploadIndex stay as they are; clearUploadedFiles resets them.
     */
    fun deleteUploadedFiles() {
        disposable?.dispose()
        deleteUploadedFiles(getAttachmentsIds())
    }

    /**
     * Forgets entities locally without any server delete and goes idle, so the next addition
     * starts uploading from index 0.
     */
    fun clearUploadedFiles() {
        attachmentEntities.clear()
        currentUploadIndex = NOT_UPLOAD_INDEX
    }

    fun removeAttachmentItem(entity: AttachmentEntity) {
        val removeIndex = attachmentEntities.indexOf(entity)
        LogUtils.d(TAG, "removeAttachmentItem() removeIndex=$removeIndex currentIndex=$currentUploadIndex")

        // Captured before the when block, which may change currentUploadIndex.
        val removesCurrentUpload = currentUploadIndex == removeIndex
        // Correct current upload index when item has been removed
        when {
            currentUploadIndex == removeIndex -> {
                removeCurrentUploadingAttachmentItem()
            }
            // An earlier entity has already finished uploading, and removeAt moves everything
            // after it down one place. The index drops by one to stay on the same entity:
            // uploading 3 and removing 1 gives 2. Removing a later entity needs no change.
            currentUploadIndex != NOT_UPLOAD_INDEX && removeIndex < currentUploadIndex -> {
                --currentUploadIndex
                LogUtils.d(TAG, "removeAttachmentItem() remove already uploaded earlier: currentIndex=$currentUploadIndex")
            }
        }

        // Remove resource
        if (entity.isUploadSuccess) {
            // Only a successful upload has a server id to delete; the request runs in the
            // background and its result is only logged.
            deleteUploadedFile(entity.uploadId)
        }
        // Must stay after the index correction above, which reasons about positions before the
        // shift. With a removed upload, uploadNext runs after removeAt, so uploadFiles starts on
        // the item that shifted into the index.
        attachmentEntities.removeAt(removeIndex)
        if (removesCurrentUpload) {
            uploadNext()
        }

        // Reports the position from before the removal, so the view drops the matching row.
        view?.onAttachmentRemoved(removeIndex)
    }

    /**
     * Cancels the upload and steps the index back one, so uploadNext, which increments first,
     * lands on the item that shifts into the freed position. With 4 items uploading index 1, the
     * index becomes 0, removeAt(1) leaves 3 items and uploadNext moves back to 1. When the removed
     * item is last, the index stays and uploadNext finds it past the new last index and goes idle.
     */
    private fun removeCurrentUploadingAttachmentItem() {
        LogUtils.d(TAG, "removeCurrentUploadingAttachmentItem()")
        disposable?.dispose()
        if (currentUploadIndex != getLastIndex()) {
            --currentUploadIndex // remove item, decrease current index
            LogUtils.d(TAG, "removeCurrentUploadingAttachmentItem() decrease current index: currentIndex=$currentUploadIndex")
        }
    }

    /**
     * Sends the entity at currentUploadIndex as a multipart file plus a JSON type body. Every
     * outcome ends in onFileUploadStatusChanged, which keeps the queue moving; that includes a
     * mapping failure before any request.
     */
    private fun uploadFiles() {
        LogUtils.d(TAG, "uploadFiles(): currentUploadIndex=$currentUploadIndex")
        val attachmentEntity = attachmentEntities[currentUploadIndex]
        val filePart = prepareFilePart(attachmentEntity)

        val attachmentTypeBody: RequestBody
        try {
            val attachmentTypeBodyObj = AttachmentTypeBody(attachmentEntity.attachmentType!!)
            attachmentTypeBody = RequestBodyUtils.createObjectRequestBody(jsonMapper, attachmentTypeBodyObj)
        } catch (e: JsonMapperException) {
            LogUtils.e(TAG, e.message, e)
            // Recorded like a failed request, with id -1, so the next entity still gets uploaded.
            onFileUploadStatusChanged(2, -1)
            return
        }

        // Only one upload request is kept at a time.
        disposable?.dispose()
        disposable = requestExecutor.execute(apiService.uploadAttachment(attachmentTypeBody, filePart), object : ResponseCallback<Int> {
            override fun onSuccess(response: Int) {
                onFileUploadStatusChanged(1, response)
            }

            override fun onError(throwable: Throwable) {
                onFileUploadStatusChanged(2, -1)
            }
        })
    }

    /**
     * Writes the outcome onto the entity at currentUploadIndex, so the index must not move between
     * request and callback; removing that entity disposes the request first.
     */
    private fun onFileUploadStatusChanged(@UploadStatus uploadStatus: Int, uploadId: Int) {
        LogUtils.d(TAG, "onAttachmentUploadStatusChanged: uploadStatus=$uploadStatus uploadId=$uploadId")
        attachmentEntities[currentUploadIndex].run {
            this.uploadStatus = uploadStatus
            this.uploadId = uploadId
        }
        view?.onAttachmentUploadStatusChanged(currentUploadIndex)

        // Start upload the next attachment
        uploadNext()
    }

    private fun deleteUploadedFile(id: Int) {
        deleteUploadedFiles(listOf(id))
    }

    /**
     * An empty id list sends nothing.
     */
    private fun deleteUploadedFiles(ids: List<Int>) {
        LogUtils.d(TAG, "deleteUploadedFiles(): $ids")
        if (ids.isNotEmpty()) {
            requestExecutor.execute(apiService.deleteAttachments(DeleteAttachmentsBody(ids)),
                object : ResponseCallback<ResultEntity> {
                    override fun onSuccess(response: ResultEntity) {
                        LogUtils.d(TAG, "deleteUploadedFiles(): onSuccess()")
                    }

                    override fun onError(throwable: Throwable) {
                        LogUtils.e(TAG, "deleteUploadedFiles(): onError()", throwable)
                    }
                })
        }
    }

    /**
     * Reads the file from realPath, but the media type comes from the content resolver for the
     * original URL. A type the resolver cannot give leaves the body without a media type.
     */
    private fun prepareFilePart(attachmentEntity: AttachmentEntity): MultipartBody.Part {
        val filePath = attachmentEntity.realPath!!
        val file = File(filePath)
        val fileType = context.contentResolver.getType(Uri.parse(attachmentEntity.url))
        val fileMediaType = if (fileType != null) fileType.toMediaType() else null
        val requestFile = file.asRequestBody(fileMediaType)
        return MultipartBody.Part.createFormData(ATTACHMENT_FILE_NAME_KEY, file.name, requestFile)
    }

    /**
     * Advances while an entity lies after the current one; otherwise it goes idle and tells the
     * view that uploading is done. With 3 items at index 2, the test 2 < 2 fails and the index
     * becomes NOT_UPLOAD_INDEX.
     */
    private fun uploadNext() {
        if (currentUploadIndex < getLastIndex()) {
            ++currentUploadIndex
            LogUtils.d(TAG, "uploadNext() has uploads: currentIndex=$currentUploadIndex lastIndex=${getLastIndex()}")
            uploadFiles()
        } else {
            currentUploadIndex = NOT_UPLOAD_INDEX
            LogUtils.d(TAG, "uploadNext() no uploads: currentIndex=$currentUploadIndex lastIndex=${getLastIndex()}")
            view?.onUploadCompleted()
        }
    }

    /**
     * Compares URLs only against entities already held, so two equal URLs within one batch both
     * pass.
     */
    private fun filterExisting(entities: List<AttachmentEntity>): List<AttachmentEntity> {
        return entities.filterNot { entity ->
            attachmentEntities.contains { it.url == entity.url }
        }
    }

    /**
     * Each check counts the entities already accepted in this batch. The first rejection ends the
     * loop, so later files are dropped even when they would fit. With 8 held and 4 picked, the
     * third gives 8 + 3 > 10, and only two are added.
     */
    private fun filterByConstraints(entities: List<AttachmentEntity>): List<AttachmentEntity> {
        val entitiesToAdd = arrayListOf<AttachmentEntity>()
        for (entity in entities) {
            if (canAddAttachmentEntity(entitiesToAdd, entity)) {
                entitiesToAdd.add(entity)
            } else {
                break
            }
        }
        return entitiesToAdd
    }

    /**
     * Checks count, then single size, then total size. Only the first failing limit shows a toast,
     * and any failure returns false.
     */
    private fun canAddAttachmentEntity(entitiesToAdd: List<AttachmentEntity>, entityToAdd: AttachmentEntity?): Boolean {
        val toastRes = when {
            isMaxFilesCountExceeded(entitiesToAdd.size + 1) -> R.string.new_question_attachments_max_count
            isMaxFileSizeExceeded(entityToAdd) -> R.string.new_question_attachments_single_file_max_size
            isTotalMaxSizeExceeded(entitiesToAdd, entityToAdd) -> R.string.new_question_attachments_max_size
            else -> 0
        }

        if (toastRes != 0) {
            showToastError(context.getString(toastRes))
            return false
        } else {
            return true
        }
    }

    private fun isMaxFilesCountExceeded(newEntitiesCount: Int): Boolean {
        // Counts held plus new entities, so at most 10 can be held.
        return attachmentEntities.size + newEntitiesCount > 10L
    }

    /**
     * The limit is 25 MiB, or 26,214,400 bytes; a null entity never exceeds it.
     */
    private fun isMaxFileSizeExceeded(entity: AttachmentEntity?) = (entity != null) && entity.size > 25 * 1024 * 1024L

    private fun isTotalMaxSizeExceeded(entitiesToAdd: List<AttachmentEntity>, entity: AttachmentEntity?): Boolean {
        // Sums held, batch and candidate sizes against the same 25 MiB as a single file: 20 MiB
        // held plus a 6 MiB file gives 26 MiB and is refused.
        val totalSize = getTotalSize(attachmentEntities) + getTotalSize(entitiesToAdd) + (entity?.size ?: 0)
        LogUtils.d(TAG, "Total size: ${DecimalUtils.getFormattedFileSize(context, totalSize)}")
        return totalSize > 25 * 1024 * 1024L
    }

    /**
     * Sets url from the URI string, realPath from FilePathUtil (which may be null), then name,
     * size and extension. When the URI and name give no extension, the real path is tried. The
     * type is set only for an extension FileType knows.
     */
    private fun getAttachmentEntityFromUri(fileUri: Uri): AttachmentEntity? {
        val attachmentEntity = AttachmentEntity()
        attachmentEntity.url = fileUri.toString()
        attachmentEntity.realPath = FilePathUtil.getRealUriForUpload(context, fileUri)?.path

        // Set name, size
        setNameAndSizeToEntity(fileUri, attachmentEntity)

        var extension = getFileExtension(fileUri, attachmentEntity)
        if (extension.isEmpty() && !attachmentEntity.realPath.isNullOrEmpty()) {
            val realFileUri = Uri.parse(attachmentEntity.realPath)
            extension = getFileExtension(realFileUri, attachmentEntity)
        }

        // Gets attachment type from attachment extension
        if (extension.isNotEmpty()) {
            attachmentEntity.extension = extension
            val fileType = FileType.getFileTypeByExtension(context, attachmentEntity.extension!!)
            if (fileType != FileType.EMPTY) {
                attachmentEntity.attachmentType = AttachmentType.getByFileType(fileType)
            }
        }

        return if (!attachmentEntity.isValid()) {
            null
        } else {
            attachmentEntity
        }
    }

    private fun setNameAndSizeToEntity(uri: Uri, entity: AttachmentEntity) {
        context.contentResolver.getInfoData(uri) { cursor ->
            // A provider without a name column gives the URI's last path segment, as getFileName does.
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val fileName = if (nameIndex >= 0) cursor.getString(nameIndex) else uri.lastPathSegment
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            // A missing or null size column gives 0, which passes every size limit.
            val filesize = if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
                cursor.getString(sizeIndex)
            } else {
                "0"
            }
            entity.name = fileName
            // A size past the Int range is capped at Int.MAX_VALUE, so it still trips the size limits.
            entity.size = filesize.toLong().coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        }
    }

    private fun getFileExtension(uri: Uri, entity: AttachmentEntity): String {
        // Tries the URI string first; when it yields nothing, the extension comes from
        // entity.name. A name without a dot leaves the result empty.
        var extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        if (extension.isEmpty()) {
            val entityName = entity.name
            val exArray = if (entityName.isNullOrEmpty()) {
                emptyList()
            } else {
                // Trailing empty parts are dropped, so "a.pdf." still gives "pdf".
                entityName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
            }

            // A name with at least one dot gives the part after the last dot. For example, "a.pdf"
            // and "a.b.pdf" both give "pdf".
            if (exArray.size >= 2) {
                extension = exArray.last()
            }
        }

        return extension
    }

    /**
     * Sums the Int sizes stored on the entities.
     */
    private fun getTotalSize(entities: List<AttachmentEntity>) = entities.sumBy { it.size }

    private fun showToastError(errorMsg: String) {
        view?.showToastError(errorMsg)
    }

    companion object {
        private const val TAG = "NQAttachmentsPresenter"

        /**
         * Not upload index
         */
        private const val NOT_UPLOAD_INDEX = -1

        /**
         * Key for attachment file in request
         */
        private const val ATTACHMENT_FILE_NAME_KEY = "attachmentFile"
    }
}
