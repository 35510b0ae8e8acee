/*
 * Holds a code and a password, written to JSON as Code and Password.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class UpdatePasswordBody(
    @field:JsonProperty("Code") var code: String,
    @field:JsonProperty("Password") var password: String
) : Serializable
