package com.cyvarel.ngbt.android.app.goals.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Profiling Goal parameter option object.
 *
 */
data class ProfilingGoalParameterOption(
        @JsonProperty("Id") var id: Int? = null,
        @JsonProperty("Order") var order: Int? = null,
        @JsonProperty("Value") var value: String? = null
)
