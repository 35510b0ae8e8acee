/*
 * Describes a client's phase with its type and date range, defaulting to phase ONE when no Type
 * key is sent.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.cyvarel.ngbt.android.app.utils.json.PhaseDateDeserializer

import java.util.Date

/**
 * Both dates go through PhaseDateDeserializer instead of Jackson's default Date handling, while
 * the other fields use plain key binding.
 */
data class MyPhaseEntity(
    @JsonProperty("ClientId") var clientId: Int? = null,
    @JsonProperty("Type") var phaseType: PhaseType = PhaseType.ONE,
    @JsonProperty("StartDate")
    @JsonDeserialize(using = PhaseDateDeserializer::class)
    var startDate: Date? = null,
    @JsonProperty("EndDate")
    @JsonDeserialize(using = PhaseDateDeserializer::class)
    var endDate: Date? = null
)
