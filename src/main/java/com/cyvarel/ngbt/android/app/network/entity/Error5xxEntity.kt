package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * The body of a server failure (5xx): an error with a message only.
 */
class Error5xxEntity : Serializable {
    @JsonProperty("error")
    var error: BaseErrorEntity? = null
}
