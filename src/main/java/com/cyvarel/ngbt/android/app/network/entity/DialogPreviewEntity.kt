/*
 * Jackson model of one row in a dialog list. It is Serializable, and EXTRA_KEY is the key string
 * for passing it as an extra.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable
import java.util.Date

data class DialogPreviewEntity(

        @JsonProperty("Id")
        var id: Int = 0,

        @JsonProperty("Subject")
        var subject: String? = null,

        @JsonProperty("Body")
        var body: String? = null,

        @JsonFormat(locale = "en_US", pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ", shape = JsonFormat.Shape.STRING, timezone = "UTC")
        @JsonProperty("UtcDate")
        var lastMessageDate: Date? = null,

        @JsonProperty("IsNew")
        var isNew: Boolean = false,

        @JsonProperty("Role")
        var roleType: RoleType = RoleType.UNDEFINED,

        @JsonProperty("IsGroupEmail")
        var isGroupEmail: Boolean = false,

        @JsonProperty("IsFavorite")
        var isFavorite: Boolean = false,

        @JsonProperty("ConsultantSpecialization")
        var otherConsultantRole: String? = null

) : Serializable {

    companion object {

        const val EXTRA_KEY = "MESSAGE_ENTITY_EXTRA_KEY"

    }

}
