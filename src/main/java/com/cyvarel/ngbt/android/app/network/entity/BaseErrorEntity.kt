package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * The "error" object of the server's error answers; its message is meant for the user.
 */
open class BaseErrorEntity : Serializable {
    @JsonProperty("message")
    var message: String? = null
}
