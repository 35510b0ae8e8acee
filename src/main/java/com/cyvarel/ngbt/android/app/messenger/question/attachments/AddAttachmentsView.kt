/*
 * Callbacks through which a presenter reports attachments added, removed or changing upload state
 * by list position, plus error messages and upload events.
 */
package com.cyvarel.ngbt.android.app.messenger.question.attachments

import com.hannesdorfmann.mosby.mvp.MvpView
import com.cyvarel.ngbt.android.app.network.entity.AttachmentEntity

interface AddAttachmentsView : MvpView, AttachmentsUploadListener {
    fun onAttachmentsAdded(attachmentEntities: List<AttachmentEntity>)
    fun onAttachmentRemoved(position: Int)
    fun onAttachmentUploadStatusChanged(position: Int)
    fun showToastError(message: String)
}
