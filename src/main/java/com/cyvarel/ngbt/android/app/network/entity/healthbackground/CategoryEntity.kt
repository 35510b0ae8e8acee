/*
 * Maps one JSON category: its id, its name, its instruction text and the questions it holds. Name
 * and instruction may be null.
 */
package com.cyvarel.ngbt.android.app.network.entity.healthbackground

import com.fasterxml.jackson.annotation.JsonProperty

data class CategoryEntity(
  @JsonProperty("CategoryId") var id: Int = 0,
  @JsonProperty("CategoryName") var name: String? = null,
  @JsonProperty("CategoryInstruction") var instruction: String? = null,
  @JsonProperty("Questions") var questions: List<QuestionEntity> = listOf()
)
