package com.cyvarel.ngbt.android.app.goals.model

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.utils.StringUtils

/**
 * Profiling Goal parameter component type enumeration.
 *
 */
enum class ProfilingGoalParameterComponentType {
    /** Normal dropdown with options. */
    OPTIONS_DROPDOWN,
    /** Dropdown with a range. */
    RANGE_DROPDOWN,
    /** Switch days. */
    DAYS_SWITCH;

    /**
     * Serialized through toCamelCase of the constant name, so the constant names define the JSON
     * values.
     */
    @JsonValue
    public override fun toString(): String {
        return StringUtils.toCamelCase(name)
    }
}
