/*
 * Holds an appointment id, message text and group-class flag, serialized by Jackson under
 * capitalized keys.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class ChatBody(
    @JsonProperty("AppointmentId") val appointmentId : String,
    @JsonProperty("Message") val message : String,
    @get:JsonProperty("IsGroupClass") val isGroupClass : Boolean
)
