/*
 * Lists three phases, each with a numeric value, and serializes them as text.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.utils.StringUtils

enum class PhaseType(val value: Int) {
    ONE(1),
    TWO(2),
    THREE(3);

    @JsonValue
    override fun toString(): String {
        return StringUtils.toCamelCase(this.name)
    }
}
