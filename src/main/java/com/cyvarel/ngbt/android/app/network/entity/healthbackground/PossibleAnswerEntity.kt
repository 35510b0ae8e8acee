/*
 * Maps one possible answer: its id, name, AnswerType, selectable options and the user's answer,
 * which may be null.
 */
package com.cyvarel.ngbt.android.app.network.entity.healthbackground

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.extensions.EMPTY

/**
 * Built without arguments, the name is String.EMPTY and the type is CHECKBOX.
 */
data class PossibleAnswerEntity(
  @JsonProperty("PossibleAnswerId") var id: Int = 0,
  @JsonProperty("PossibleAnswerName") var name: String = String.EMPTY,
  @JsonProperty("PossibleAnswerType") var answerType: AnswerType = AnswerType.CHECKBOX,
  @JsonProperty("PossibleAnswerOptions") var possibleAnswerOptions: List<PossibleAnswerOptionEntity> = listOf(),
  @JsonProperty("Answer") var answer: AnswerEntity? = null
)
