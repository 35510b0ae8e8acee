/*
 * Jackson-mapped holder for an app version string, defaulting to null.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class AppVersionEntity(
        @JsonProperty("appVersion")
        var appVersion: String?= null
)
