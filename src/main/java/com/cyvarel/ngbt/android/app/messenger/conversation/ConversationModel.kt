/*
 * Holds the reply form's bindable state: an upload-in-progress flag, the typed message body and an
 * optional hook that clears attached files.
 */
package com.cyvarel.ngbt.android.app.messenger.conversation

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class ConversationModel constructor(
        val isAttachmentsUploading: ObservableBoolean = ObservableBoolean(false),
        val messageBody: ObservableField<String> = ObservableField(),
        var clearAttachmentsCallback: (() -> Unit)? = null)
