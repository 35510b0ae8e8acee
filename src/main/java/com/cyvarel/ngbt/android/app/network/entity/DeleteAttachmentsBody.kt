/*
 * Request body listing the attachment ids to delete, serialized by Jackson under the key
 * "AttachmentIds".
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class DeleteAttachmentsBody(

        @JsonProperty("AttachmentIds")
        var attachmentIds: List<Int>?

)
