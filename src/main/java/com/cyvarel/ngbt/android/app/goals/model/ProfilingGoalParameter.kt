package com.cyvarel.ngbt.android.app.goals.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Profiling Goal parameter object.
 *
 */
data class ProfilingGoalParameter(
        @JsonProperty("ParameterId") var parameterId: Int? = null,
        @JsonProperty("DefaultValue") var defaultValue: Int? = null,
        @JsonProperty("Min") var min: Int? = null,
        @JsonProperty("Max") var max: Int? = null,
        @JsonProperty("Step") var step: Int? = null,
        @JsonProperty("Placeholder") var placeholder: String? = null,
        @JsonProperty("NeedPlus") var isNeedPlus: Boolean = false,
        @JsonProperty("Type") var type: ProfilingGoalParameterType? = null,
        @JsonProperty("ComponentType") var componentType: ProfilingGoalParameterComponentType? = null,
        @JsonProperty("ParameterOptions") var parameterOptions: List<ProfilingGoalParameterOption>? = null
)
