/*
 * Carries a streaming session's metadata as Jackson maps it from PascalCase JSON. It holds the
 * session credentials, the registered count and remaining seconds, the linked group class and
 * appointment, and separate metadata for the user and a companion.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Implements Serializable, so StreamingUserMetadata must be serializable too. The remainingSeconds
 * property is read from the "RemainedSeconds" key. The appointment start time stays a raw string
 * and is not parsed.
 */
data class StreamingMetadata(
    @JsonProperty("Description")
    var description: String? = null,

    @JsonProperty("Topic")
    var topic: String? = null,

    @JsonProperty("SessionId")
    var sessionId: String? = null,

    @JsonProperty("Token")
    var token: String? = null,

    @JsonProperty("ApiKey")
    var apiKey: String? = null,

    @JsonProperty("RegisteredCount")
    var registeredCount: Int = 0,

    @JsonProperty("RemainedSeconds")
    var remainingSeconds: Int = 0,

    @JsonProperty("GroupClassId")
    var groupClassId: Int = 0,

    @JsonProperty("AppointmentStartTime")
    var appointmentStartTime: String? = null,

    @JsonProperty("AppointmentId")
    var appointmantId: Int = 0,

    @JsonProperty("UserMetadata")
    var userMetadata: StreamingUserMetadata? = null,

    @JsonProperty("CompanionMetadata")
    var companionMetadata: StreamingUserMetadata? = null
) : Serializable
