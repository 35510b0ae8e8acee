/*
 * Maps file extensions to an application label and an intent type, each stored as a string
 * resource id and resolved through a Context. getFileTypeByExtension adds a dot to the input if
 * needed and returns the first constant whose resolved extension ends the input, falling back to
 * EMPTY.
 */
package com.cyvarel.ngbt.android.app.enums

import android.content.Context
import com.cyvarel.ngbt.android.app.R

enum class FileType (
    private val appStringId: Int,
    private val extensionStringId: Int,
    private val intentTypeStringId: Int
) {
    DOC(R.string.word_file, R.string.doc, R.string.doc_intent_type),
    DOCX(R.string.word_file, R.string.docx, R.string.docx_intent_type),
    PDF(R.string.pdf, R.string.pdf, R.string.pdf_intent_type),
    PPT(R.string.powerpoint_file, R.string.ppt, R.string.ppt_intent_type),
    PPTX(R.string.powerpoint_file, R.string.pptx, R.string.pptx_intent_type),
    XLS(R.string.excel_file, R.string.xls, R.string.xls_intent_type),
    XLSX(R.string.excel_file, R.string.xlsx, R.string.xlsx_intent_type),
    RTF(R.string.rtf, R.string.rtf, R.string.rtf_intent_type),
    GIF(R.string.gif, R.string.gif, R.string.gif_intent_type),
    JPG(R.string.jpg, R.string.jpg, R.string.jpg_intent_type),
    JPEG(R.string.jpeg, R.string.jpeg, R.string.jpeg_intent_type),
    PNG(R.string.png, R.string.png, R.string.png_intent_type),
    TXT(R.string.txt, R.string.txt, R.string.txt_intent_type),
    GP(R.string.gp, R.string.gp, R.string.video_intent_type),
    MPG(R.string.mpg, R.string.mpg, R.string.mpg_intent_type),
    MPEG(R.string.mpeg, R.string.mpeg, R.string.mpeg_intent_type),
    MPE(R.string.mpe, R.string.mpe, R.string.mpe_intent_type),
    MP3(R.string.mp3, R.string.mp3, R.string.mp3_intent_type),
    MP4(R.string.mp4, R.string.mp4, R.string.mp4_intent_type),
    AVI(R.string.avi, R.string.avi, R.string.avi_intent_type),
    MKV(R.string.mkv, R.string.mkv, R.string.mkv_intent_type),
    /**
     * EMPTY uses DOC's intent type resource as its own intent type.
     */
    EMPTY(R.string.empty_intent_type, R.string.empty_intent_type, R.string.doc_intent_type);

    companion object {

        @JvmStatic
        fun getFileTypeByExtension(context: Context, extension: String): FileType {
            // A bare extension such as "pdf" becomes ".pdf". Input that already contains a dot,
            // like "report.pdf", is kept whole and matched by its suffix.
            var fileExtension = extension
            if (!fileExtension.contains(".")) {
                fileExtension = ".$fileExtension"
            }
            // Constants are checked in declaration order and the first match wins, so the order
            // matters when one extension ends another. endsWith is case-sensitive here.
            for (fileType in FileType.values()) {
                if (fileExtension.endsWith(fileType.getExtension(context))) {
                    return fileType
                }
            }
            return EMPTY
        }
    }

    /**
     * The leading dot lets the result be compared directly against the dotted input in
     * getFileTypeByExtension.
     */
    fun getExtension(context: Context) = ".${context.getString(extensionStringId)}"

    fun getApplication(context: Context): String = context.getString(appStringId)

    fun getIntentType(context: Context): String = context.getString(intentTypeStringId)
}
