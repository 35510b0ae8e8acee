/*
 * Language entry for a calendar, flagged as the main one or not.
 */
package com.cyvarel.ngbt.android.app.network.entity.appointment

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.network.entity.Language

data class CalendarLanguage(
    @JsonProperty("Language") var language: Language = Language.English,
    @get:JsonProperty("IsMain") var isMain: Boolean = false
)
