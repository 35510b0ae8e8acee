/*
 * Lists the statuses a profiling goal can have. Jackson serializes each constant through toString
 * as its camel-cased name.
 */
package com.cyvarel.ngbt.android.app.goals.model

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.utils.StringUtils

/**
 * Profiling Goal status enumeration.
 *
 */
enum class ProfilingGoalStatus {
    ACTIVE,
    INACTIVE,
    NEW;

    @JsonValue
    public override fun toString(): String {
        return StringUtils.toCamelCase(name)
    }
}
