/*
 * Holds one survey parsed from JSON by Jackson, with each property bound to a capitalized key such
 * as "IsCompleted". Every parameter has a default, so an absent key leaves 0, false or null.
 */
package com.cyvarel.ngbt.android.app.network.entity.survey

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class SurveyEntity(
    @field:JsonProperty("Id") val id: Int = 0,
    @field:JsonProperty("Type") val type: SurveyType? = null,
    @field:JsonProperty("Name") val name: String? = null,
    @field:JsonProperty("Order") val order: Int = 0,
    @field:JsonProperty("IsCompleted") val isCompleted: Boolean = false,
    @field:JsonProperty("IsAvailableForEdit") val isAvailableForEdit: Boolean = false,
    @field:JsonProperty("TotalDaysFromCompletedSurvey") val totalDaysFromCompletedSurvey: Int? = null
) : Serializable {

    companion object {
        const val EXTRA_KEY = "SURVEY_ENTITY_EXTRA_KEY"
    }
}
