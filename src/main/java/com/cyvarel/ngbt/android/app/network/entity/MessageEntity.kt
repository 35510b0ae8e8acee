/*
 * Carries one chat message with its sender, role, attachments and send time, mapped to and from
 * JSON keys by Jackson.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.Date

/**
 * UtcDate text must follow the fixed pattern, read and written in UTC with the en_US locale, the
 * UserRole key fills roleType, and isGroup never comes from or goes to JSON, so it stays false
 * unless set in code.
 */
data class MessageEntity (
    @JsonProperty("Id") var id: Int = 0,
    @JsonProperty("Body") var body: String? = null,
    @JsonProperty("UserId") var userId: String? = null,
    @JsonProperty("UserFirstName") var userFirstName: String? = null,
    @JsonProperty("UserLastName") var userLastName: String? = null,
    @JsonProperty("UserRole") var roleType: RoleType = RoleType.UNDEFINED,
    @JsonProperty("OtherConsultantRole") var otherConsultantRole: String? = null,
    @JsonFormat(
        shape = JsonFormat.Shape.STRING,
        pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ",
        locale = "en_US",
        timezone = "UTC")
    @JsonProperty("UtcDate") var date: Date? = null,
    @JsonProperty("Attachments") var attachments: List<AttachmentEntity> = emptyList(),
    @JsonIgnore var isGroup: Boolean = false
)
