/*
 * Carries the survey access data that Jackson maps from the HasAccess and SurveyIdToComplete JSON
 * properties. surveyId stays null when that property is absent.
 */
package com.cyvarel.ngbt.android.app.network.entity.media

import com.fasterxml.jackson.annotation.JsonProperty

data class MediaSurveyInfoEntity(
        @get:JsonProperty("HasAccess")
        var hasAccess: Boolean = false,
        @field:JsonProperty("SurveyIdToComplete")
        var surveyId: Int? = null
)
