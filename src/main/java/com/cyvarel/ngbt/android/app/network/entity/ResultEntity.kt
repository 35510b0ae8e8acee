/*
 * Holds a success flag and an optional message from a response.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class ResultEntity(
    @get:JsonProperty("success")
    var isSuccess: Boolean = false,

    @JsonProperty("message")
    var message: String? = null
)
