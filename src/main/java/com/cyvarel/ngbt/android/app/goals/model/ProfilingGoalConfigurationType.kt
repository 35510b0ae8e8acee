package com.cyvarel.ngbt.android.app.goals.model

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.utils.StringUtils

/**
 * Profiling Goal configuration type enumeration.
 *
 */
enum class ProfilingGoalConfigurationType {
    /** Default configuration. */
    DEFAULT,
    /** Recommended configuration. */
    RECOMMENDED,
    /** Custom configuration. */
    CUSTOM;


    /**
     * Serialized as toCamelCase of the constant name, so renaming a constant breaks the JSON
     * contract.
     */
    @JsonValue
    override fun toString(): String {
        return StringUtils.toCamelCase(name)
    }
}
