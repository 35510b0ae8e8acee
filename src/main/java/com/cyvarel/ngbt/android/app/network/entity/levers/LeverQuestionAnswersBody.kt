/*
 * Request body that sends the chosen answers for one question, keyed by question id and a date
 * string.
 */
package com.cyvarel.ngbt.android.app.network.entity.levers

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Answers has no default, so every caller must pass a list, even an empty one.
 */
data class LeverQuestionAnswersBody(
        @field:JsonProperty("QuestionId")
        var questionId: Int? = null,
        @field:JsonProperty("Date")
        var date: String? = null,
        @field:JsonProperty("Answers")
        var answers: List<LeverAnswerEntity>
)
