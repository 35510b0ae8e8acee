/*
 * Maps one question with its id, display type, name and order, and the answer options offered for
 * it.
 */
package com.cyvarel.ngbt.android.app.network.entity.levers

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Type decodes into the LeverQuestionType enum, and answers default to an empty list when the key
 * is omitted.
 */
data class LeverQuestionEntity(
        @field:JsonProperty("Id")
        var id: Int = 0,
        @field:JsonProperty("Type")
        var questionType: LeverQuestionType? = null,
        @field:JsonProperty("Name")
        var name: String? = null,
        @field:JsonProperty("Order")
        var order: Int = 0,
        @field:JsonProperty("Answers")
        var answers: List<LeverAnswerEntity> = listOf()
)
