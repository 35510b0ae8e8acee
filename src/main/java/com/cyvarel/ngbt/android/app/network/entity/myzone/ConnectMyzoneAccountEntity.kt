/*
 * Holds the result of a Myzone account connection; a missing Success reads as false and a missing
 * ErrorsMessage as null.
 */
package com.cyvarel.ngbt.android.app.network.entity.myzone

import com.fasterxml.jackson.annotation.JsonProperty

data class ConnectMyzoneAccountEntity(
        @JsonProperty("Success") val isSuccess: Boolean = false,
        @JsonProperty("ErrorsMessage") val errorsMessage: String? = null
)
