package com.cyvarel.ngbt.android.app.network.entity.healthbackground

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * - [id]: the id of the question's answer
 * - [isChecked] : true if the question is checked
 * - [optionId]: the id of the option's answer
 * - [customInput]: the custom input entered by the user
 */
data class AnswerEntity(
    @JsonProperty("AnswerId") var id: Int = 0,
    @JsonProperty("PossibleAnswerOptionId") var optionId: Int = 0,
    @get:JsonProperty("IsChecked") var isChecked: Boolean = false,
    @JsonProperty("CustomInput") var customInput: String? = null
)
