/*
 * Lists the two question input kinds and controls how Jackson writes them as JSON strings.
 */
package com.cyvarel.ngbt.android.app.network.entity.levers

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.utils.StringUtils

enum class LeverQuestionType {
    RADIO,
    CHECKBOX;

    @JsonValue
    override fun toString(): String {
        return StringUtils.toCamelCase(name)
    }
}
