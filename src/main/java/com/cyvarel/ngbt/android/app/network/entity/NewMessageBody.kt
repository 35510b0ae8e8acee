/*
 * Maps a message's conversation id, optional body and attachment id list to capitalized JSON keys
 * through Jackson.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class NewMessageBody(
    @JsonProperty("ConversationId") var id: Int?,
    @JsonProperty("Body") var body: String?,
    @JsonProperty("AttachmentIds") var attachmentIds : List<Int>
)
