/*
 * Links each attachment kind to a drawable icon and to the FileType values it covers.
 * getByFileType does the reverse lookup, from a file type to its kind.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.enums.FileType
import java.util.EnumSet

/**
 * The vararg parameter is not a property. It is copied into associatedFileTypes as a list.
 */
enum class AttachmentType(val iconRes: Int, vararg associatedFileTypes: FileType) {
    /**
     * UNDEFINED lists no file types, so a lookup can only reach it as the fallback.
     */
    UNDEFINED(R.drawable.ic_attach_image),
    Pdf(R.drawable.ic_attach_pdf, FileType.PDF),
    Word(R.drawable.ic_attach_word, FileType.DOC, FileType.DOCX),
    Ppt(R.drawable.ic_attach_ppt, FileType.PPT, FileType.PPTX),
    Mp4(R.drawable.ic_attach_video, FileType.MP4),
    Jpeg(R.drawable.ic_attach_image, FileType.JPG, FileType.JPEG),
    Png(R.drawable.ic_attach_image, FileType.PNG);

    var associatedFileTypes: List<FileType> = associatedFileTypes.toList()
        private set

    val isImage: Boolean
        get() = this == Png || this == Jpeg

    companion object {
        @JvmStatic
        fun getByFileType(fileType: FileType): AttachmentType {
            // EnumSet.allOf iterates in declaration order, so the first match wins. For example,
            // DOCX returns Word, and a FileType listed by no constant returns UNDEFINED.
            for (attachmentType: AttachmentType in EnumSet.allOf(AttachmentType::class.java)) {
                for (element in attachmentType.associatedFileTypes) {
                    if (element == fileType) {
                        return attachmentType
                    }
                }
            }

            return UNDEFINED
        }
    }
}
