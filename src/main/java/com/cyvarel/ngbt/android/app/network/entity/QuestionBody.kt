/*
 * Request body for sending a question with its subject, text, target role and attachments.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class QuestionBody
    /**
     * Only attachmentIds is non-null, so callers pass an empty list when there are no attachments.
     */
    constructor(
        @JsonProperty("Subject") val subject: String?,
        @JsonProperty("Body") val body: String?,
        @JsonProperty("TargetUserType") val targetUserType: RoleType?,
        @JsonProperty("OtherRoleId") val otherRoleId: Int?,
        @JsonProperty("AttachmentIds") val attachmentIds: List<Int>
    )
