package com.cyvarel.ngbt.android.app.messenger.question.attachments

/**
 * Told when every selected attachment has finished uploading (or failed).
 */
interface AttachmentsUploadListener {
    fun onUploadCompleted()
}
