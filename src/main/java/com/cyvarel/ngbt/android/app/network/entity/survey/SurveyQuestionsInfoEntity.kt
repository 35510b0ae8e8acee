/*
 * Summarizes a survey's questions as read from JSON: its identity and type, plus questionsCount
 * and lastAnsweredQuestionNumber, both 0 when the key is absent.
 */
package com.cyvarel.ngbt.android.app.network.entity.survey

import com.fasterxml.jackson.annotation.JsonProperty

data class SurveyQuestionsInfoEntity(
    @field:JsonProperty("Id") val id: Int = 0,
    @field:JsonProperty("Type") val type: SurveyType? = null,
    @field:JsonProperty("Name") val name: String? = null,
    @field:JsonProperty("QuestionsCount") val questionsCount: Int = 0,
    @field:JsonProperty("LastAnsweredQuestionNumber") val lastAnsweredQuestionNumber: Int = 0
)
