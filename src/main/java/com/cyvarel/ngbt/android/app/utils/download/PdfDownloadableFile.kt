/*
 * Describes a PDF media item as a DownloadableFile, computing its saved name and download URL
 * once, at construction.
 */
package com.cyvarel.ngbt.android.app.utils.download

import android.content.Context
import com.cyvarel.ngbt.android.app.enums.FileType
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity
import com.cyvarel.ngbt.android.app.utils.StringUtils

class PdfDownloadableFile(
    context: Context,
    name: String,
    pdfId: String
) : DownloadableFile {
    /**
     * The name is the escaped title, a hyphen, the id and the PDF extension; for title Report and
     * id 42 it is escaped Report, then -42, then the extension.
     */
    private var fileName: String = getEscapedFileName(context, name, pdfId)

    /**
     * A missing title or id becomes an empty string.
     */
    constructor(context: Context, item: MediaItemEntity) : this(context, item.title ?: "", item.id ?: "")

    /**
     * Empty when no server is current, since getMediaUrl then returns null.
     */
    private var fileUrl: String = DownloadUtils.getMediaUrl(context, pdfId) ?: ""

    override val name: String
        get() = fileName

    override val url: String
        get() = fileUrl

    private fun getEscapedFileName(context: Context, name: String, pdfId: String) =
        StringUtils.escapeString(name) + "-" + pdfId + FileType.PDF.getExtension(context)
}
