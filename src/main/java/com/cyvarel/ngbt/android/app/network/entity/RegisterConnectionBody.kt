/*
 * Request body pairing an integer class id with a nullable connection id string.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class RegisterConnectionBody(
    @JsonProperty("ClassId")
    var classId: Int = 0,

    @JsonProperty("ConnectionId")
    var connectionId: String? = null
) : Serializable
