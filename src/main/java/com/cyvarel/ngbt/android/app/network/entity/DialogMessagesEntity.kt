/*
 * Jackson model of one dialog's thread: its id, subject, flags and messages. Every field has a
 * default, so a response that lacks a field still deserializes; for example, a missing "Messages"
 * gives an empty list.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class DialogMessagesEntity(

        @JsonProperty("Id")
        var id: Int = 0,

        @JsonProperty("Subject")
        var subject: String? = null,

        @JsonProperty("IsGroupEmail")
        var isGroupEmail: Boolean = false,

        @JsonProperty("HasAccessToAnswer")
        var hasAccessToAnswer: Boolean = true,

        @JsonProperty("Messages")
        var messages: List<MessageEntity> = listOf()

)
