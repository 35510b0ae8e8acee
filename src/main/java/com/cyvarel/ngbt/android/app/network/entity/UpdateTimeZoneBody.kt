/*
 * Request body holding a nullable time zone id, keyed TimeZoneId.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class UpdateTimeZoneBody(
    @JsonProperty("TimeZoneId") var timeZoneId: String?
)
