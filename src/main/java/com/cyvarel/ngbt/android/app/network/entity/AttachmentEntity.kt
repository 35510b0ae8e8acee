/*
 * Models a file attachment that is filled from JSON: Jackson reads the name, URL, type, extension
 * and preview URL from the server fields, and skips the local path, size, upload id and status
 * through @JsonIgnore. The three isUpload flags read uploadStatus, and isValid checks that the
 * record is complete.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.cyvarel.ngbt.android.app.messenger.question.attachments.UploadStatus
import com.cyvarel.ngbt.android.app.utils.download.DownloadableFile
import com.cyvarel.ngbt.android.app.utils.json.AttachmentTypeJsonDeserializer

class AttachmentEntity : IdEntity(), DownloadableFile {

    @JsonProperty("Name")
    override var name: String? = null

    @JsonProperty("Url")
    override var url: String? = null

    /**
     * Type is read through AttachmentTypeJsonDeserializer, not through Jackson's default enum
     * mapping.
     */
    @JsonProperty("Type")
    @JsonDeserialize(using = AttachmentTypeJsonDeserializer::class)
    var attachmentType: AttachmentType? = null

    @JsonProperty("Extension")
    var extension: String? = null

    @JsonProperty("PreviewUrl")
    var previewUrl: String? = null

    @JsonIgnore
    var realPath: String? = null

    @JsonIgnore
    var size: Int = 0

    /**
     * -1 means no upload id has been given yet.
     */
    @JsonIgnore
    var uploadId: Int = -1

    // 0 = uploading, 1 = success, 2 = error
    @JsonIgnore
    @UploadStatus
    var uploadStatus: Int = 0


    /**
     * Exactly one of the three flags is true while uploadStatus is 0, 1 or 2. Any other value
     * makes all three false.
     */
    val isUploading: Boolean
        get() = uploadStatus == 0

    val isUploadSuccess: Boolean
        get() = uploadStatus == 1

    val isUploadError: Boolean
        get() = uploadStatus == 2

    /**
     * TextUtils.isEmpty treats null and "" alike. A record with every text field set but size 0,
     * or with type UNDEFINED, is still invalid.
     */
    fun isValid(): Boolean {
        return !TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(extension)
                && !TextUtils.isEmpty(url)
                && !TextUtils.isEmpty(realPath)
                && attachmentType != null
                && AttachmentType.UNDEFINED != attachmentType
                && size > 0
    }
}
