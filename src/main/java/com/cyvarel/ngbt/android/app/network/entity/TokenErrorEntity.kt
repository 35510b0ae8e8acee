/*
 * Holds an error response whose "error" value Jackson maps to ErrorType, plus its description.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class TokenErrorEntity(

    @JsonProperty("error")
    var code: ErrorType? = null,

    @JsonProperty("error_description")
    var description: String? = null

)
