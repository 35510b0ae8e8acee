/*
 * Holds the form state for a new question. Subject, body and the uploading flag are observable so
 * bound views update them directly.
 */
package com.cyvarel.ngbt.android.app.messenger.question

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

data class NewQuestionModel(
        val userName: String,
        var recipientItem: RecipientItem? = null,
        val subject: ObservableField<String> = ObservableField(),
        val body: ObservableField<String> = ObservableField(),
        val isAttachmentsUploading: ObservableBoolean = ObservableBoolean(false)
)
