/*
 * Describes one answer change sent back to the service, written by Jackson through the annotated
 * getters under keys such as AnswerId and IsChecked.
 */
package com.cyvarel.ngbt.android.app.network.entity.healthbackground

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * possibleAnswerOptionId is the only nullable number, so an answer with no option can send null
 * there rather than 0.
 */
data class UpdateAnswerEntity(@get: JsonProperty("AnswerId")
                              var id: Int = 0,

                              @get: JsonProperty("PossibleAnswerId")
                              var possibleAnswerId: Int = 0,

                              @get: JsonProperty("PossibleAnswerOptionId")
                              var possibleAnswerOptionId: Int? = null,

                              @get: JsonProperty("IsChecked")
                              var isChecked: Boolean = false,

                              @get: JsonProperty("CustomInput")
                              var customInput: String? = null)
