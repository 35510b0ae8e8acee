package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapperException
import java.io.Serializable
import java.util.Date
import kotlin.jvm.JvmStatic
import kotlin.jvm.Throws
import org.json.JSONObject

/**
 * The chat message Entity of API
 */

data class ChatMessageEntity(
    /**
     * <p>Getter for the field <code>id</code>.</p>
     *
     * @return id
     */
    /**
     * <p>Setter for the field <code>id</code>.</p>
     *
     * @param id
     */
    @JsonProperty("Id") var id: Int = 0,

    /**
     * <p>Getter for the field <code>roleType</code>.</p>
     *
     * @return roleType
     */
    /**
     * <p>Setter for the field <code>roleType</code>.</p>
     *
     * @param roleType
     */
    @JsonProperty("Role") var roleType: RoleType = RoleType.UNDEFINED,

    /**
     * <p>Getter for the field <code>userMessage</code>.</p>
     *
     * @return userMessage
     */
    /**
     * <p>Setter for the field <code>userMessage</code>.</p>
     *
     * @param userMessage
     */
    @JsonProperty("Message") var userMessage: String? = null,

    /**
     * <p>Getter for the field <code>dateUtc</code>.</p>
     *
     * @return dateUtc
     */
    /**
     * <p>Setter for the field <code>dateUtc</code>.</p>
     *
     * @param dateUtc
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = MESSAGE_DATE_PATTERN, locale = "en_US", timezone = "UTC")
    @JsonProperty("DateUtc") var dateUtc: Date? = null,

    /**
     * <p>Getter for the field <code>userId</code>.</p>
     *
     * @return userId
     */
    /**
     * <p>Setter for the field <code>userId</code>.</p>
     *
     * @param userId
     */
    @JsonProperty("UserId") var userId: String? = null,

    /**
     * <p>Getter for the field <code>userName</code>.</p>
     *
     * @return userName
     */
    /**
     * <p>Setter for the field <code>userName</code>.</p>
     *
     * @param userName
     */
    @JsonProperty("UserName") var userName: String? = null,

    /**
     * <p>Getter for the field <code>userRoleName</code>.</p>
     *
     * @return userRoleName
     */
    /**
     * <p>Setter for the field <code>userRoleName</code>.</p>
     *
     * @param userRoleName
     */
    @JsonProperty("UserRoleName") var userRoleName: String? = null,

    /**
     * <p>Getter for the field <code>isUserRoleVisible</code>.</p>
     *
     * @return isUserRoleVisible
     */
    /**
     * <p>Setter for the field <code>isUserRoleVisible</code>.</p>
     *
     * @param isUserRoleVisible
     */
    @get:JsonProperty("IsUserRoleVisible") var isUserRoleVisible: Boolean = false,

    /**
     * Value used to determine which type of icon will be allowed for this user in this message
     */
    @get:JsonProperty("UserPhotoAllowed") var isUserPhotoAllowed: Boolean = false,

    /**
     * Value used to determine if a message was sent by the current user
     */
    @JsonProperty("IsMessageOwner") var isMessageOwner: Boolean = false,
    @JsonProperty("FromConsultant") var isFromConsultant: Boolean = false

) : Serializable {

    /**
     * Builds a message with only the text set, stamped with the current time; every other field
     * keeps its default.
     */
    constructor(message: String) : this() {
        userMessage = message
        dateUtc = Date()
    }

    /**
     * The date pattern lives here so the DateUtc annotation can reference it as a compile-time
     * constant.
     */
    companion object {

        /**
         * Dates are read and written in UTC with an en_US locale, as text with a numeric zone
         * offset after a space.
         */
        private const val MESSAGE_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss ZZZZZ"

        /**
         * Creates a new [ChatMessageEntity] for a [JsonMapper] object from a JSON data,
         * with its date set to the current time.
         *
         * @param jsonMapper  The [JsonMapper] of the Android application
         * @param messageData The JSON data for the object
         * @return The newly created [ChatMessageEntity]
         * @throws JsonMapperException Occurs if the JSON data cannot be converted to a Map object.
         */
        @JvmStatic
        @Throws(JsonMapperException::class)
        fun fromJsonData(jsonMapper: JsonMapper, messageData: String): ChatMessageEntity? {
            // Round-trips the input through JSONObject first, so text that is not a JSON object
            // fails here, before the mapper runs.
            val jsonData = JSONObject(messageData).toString()
            // The parsed date is always replaced by the current time, so any DateUtc in the
            // incoming data is discarded.
            return jsonMapper.jsonToObject(jsonData, ChatMessageEntity::class.java)?.apply {
                dateUtc = Date()
            }
        }
    }
}
