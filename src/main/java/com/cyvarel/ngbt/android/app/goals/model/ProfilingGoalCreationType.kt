package com.cyvarel.ngbt.android.app.goals.model

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.utils.StringUtils

/**
 * Profiling Goal creation type enumeration.
 *
 */
enum class ProfilingGoalCreationType {
    /** Profiling goal with default settings. */
    DEFAULT,
    /** Custom profiling goal. */
    CUSTOM;

    /**
     * The JSON value is toCamelCase of the constant name, so renaming a constant changes what is
     * sent.
     */
    @JsonValue
    public override fun toString(): String {
        return StringUtils.toCamelCase(name)
    }

    companion object {

        /**
         * Key under which a creation type is passed as an extra.
         */
        const val EXTRA = "ProfilingGoalCreationType"
    }
}
