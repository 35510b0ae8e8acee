/*
 * Request body pairing a procedure item id with its list of answers, which Jackson serializes
 * under capitalized keys.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class AddOrUpdateFurtherHealthAnswersBody(
    @JsonProperty("ProcedureItemId")
    val procedureItemId: Int,
    @JsonProperty("Answers")
    val answers: List<FurtherHealthProgressAnswer>

)
