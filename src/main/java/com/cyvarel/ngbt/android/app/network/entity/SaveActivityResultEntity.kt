/*
 * Response to saving an activity; the limit flag stays false when the JSON omits it.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class SaveActivityResultEntity (
    @get:JsonProperty("IsDailyActivityLimitExceeded")
    var isLimitExceeded: Boolean = false
)
