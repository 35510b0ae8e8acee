/*
 * Holds one survey question parsed from JSON by Jackson, tied to its survey by surveyId and
 * carrying its options in answerOptions, which falls back to an empty list. Only answerOptions is
 * var, so it can be replaced after parsing.
 */
package com.cyvarel.ngbt.android.app.network.entity.survey

import com.fasterxml.jackson.annotation.JsonProperty

data class SurveyQuestionEntity(
    @field:JsonProperty("Id") val id: Int = 0,
    @field:JsonProperty("Name") val name: String? = null,
    @field:JsonProperty("Order") val order: Int = 0,
    @field:JsonProperty("Type") val type: SurveyQuestionType? = null,
    @field:JsonProperty("IsInitial") val isInitial: Boolean = false,
    @field:JsonProperty("AnswerCountLimit") val answerCountLimit: Int? = null,
    @field:JsonProperty("SurveyId") val surveyId: Int = 0,
    @field:JsonProperty("SurveyAnswerOptions") var answerOptions: List<SurveyAnswerOption> = emptyList()
)
