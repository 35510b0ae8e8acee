/*
 * Holds a token response that Jackson fills from snake_case JSON fields.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class TokenEntity(

    @field:JsonProperty("access_token")
    var token: String? = null,

    @field:JsonProperty("token_type")
    var tokenType: String? = null,

    @field:JsonProperty("expires_in")
    var expiresIn: String? = null,

    @field:JsonProperty("error_description")
    var errorDescription: String? = null

) : Serializable
{
    // Joins type and token with a space: "Bearer" and "abc" give "Bearer abc"; a null part prints
    // as null.
    val authToken: String get() {
        return "$tokenType $token"
    }

}
