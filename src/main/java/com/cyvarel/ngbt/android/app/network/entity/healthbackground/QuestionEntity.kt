/*
 * Holds one health background question read with Jackson, mapping keys such as QuestionId and
 * PossibleAnswers onto properties whose defaults fill in any missing key.
 */
package com.cyvarel.ngbt.android.app.network.entity.healthbackground

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * With no matching key, id stays 0, the text fields stay null and possibleAnswers stays an empty
 * list.
 */
data class QuestionEntity(
        @JsonProperty("QuestionId")
        var id: Int = 0,

        @JsonProperty("QuestionName")
        var name: String? = null,

        @JsonProperty("QuestionInstruction")
        var instruction: String? = null,

        @JsonProperty("QuestionPrompt")
        var promptMessage: String? = null,

        @get: JsonProperty("IsRequired")
        var isRequired: Boolean = false,

        @JsonProperty("PossibleAnswers")
        var possibleAnswers: List<PossibleAnswerEntity> = emptyList(),

        @JsonProperty("IsSubQuestion")
        var isSubQuestion: Boolean = false)
