/*
 * Maps one selectable option with its sort index; its id shares the JSON key
 * PossibleAnswerOptionId with AnswerEntity.optionId.
 */
package com.cyvarel.ngbt.android.app.network.entity.healthbackground

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.extensions.EMPTY

data class PossibleAnswerOptionEntity(
  @JsonProperty("PossibleAnswerOptionId") var id: Int = 0,
  @JsonProperty("Name") var name: String = String.EMPTY,
  @JsonProperty("SortIndex") var sortIndex: Int = 0
)
