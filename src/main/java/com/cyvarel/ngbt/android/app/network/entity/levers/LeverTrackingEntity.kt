/*
 * Jackson-bound model of one lever's tracking setup (texts, type, display order and questions);
 * strings stay null when a key is absent, order defaults to 0 and questions to an empty list.
 */
package com.cyvarel.ngbt.android.app.network.entity.levers

import com.fasterxml.jackson.annotation.JsonProperty

data class LeverTrackingEntity (
    @JsonProperty("Guidelines")
    var guidelines: String? = null,

    @JsonProperty("Disclaimer")
    var disclaimer: String? = null,

    @JsonProperty("LeverType")
    var leverType: LeverType? = null,

    @JsonProperty("Name")
    var name: String? = null,

    @JsonProperty("Order")
    var order: Int = 0,

    @JsonProperty("Questions")
    var questions: List<LeverQuestionEntity> = emptyList()
)
