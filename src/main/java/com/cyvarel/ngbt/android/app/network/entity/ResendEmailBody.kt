/*
 * Request body carrying the one email address, serialized under the "Email" key.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class ResendEmailBody(
        @JsonProperty("Email")
        var email: String
)
