/*
 * Pairs a client identifier with the UpdateAnswerEntity list, forming the body that carries
 * several answer changes in one request.
 */
package com.cyvarel.ngbt.android.app.network.entity.healthbackground

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.extensions.EMPTY

data class UpdateAnswersBody(@JsonProperty("ClientId")
                             var clientId: String = String.EMPTY,

                             @JsonProperty("Answers")
                             var answers: List<UpdateAnswerEntity> = emptyList())
