/*
 * Carries one answer option to and from JSON; LeverQuestionEntity and LeverQuestionAnswersBody
 * both hold lists of it.
 */
package com.cyvarel.ngbt.android.app.network.entity.levers

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The IsChecked annotation sits on the getter, which is where Jackson sees the Boolean isChecked
 * accessor.
 */
data class LeverAnswerEntity(
        @field:JsonProperty("AnswerId")
        var answerId: Int? = null,
        @get:JsonProperty("IsChecked")
        var isChecked: Boolean = false,
        @field:JsonProperty("OptionId")
        var optionId: Int = 0,
        @field:JsonProperty("Order")
        var order: Int = 0,
        @field:JsonProperty("Name")
        var name: String? = null
)
