/*
 * Lists date-of-procedure states, marks which allow editing, and serializes each through
 * StringUtils.toCamelCase of its name.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.utils.StringUtils

/**
 * DateOfProcedureEntity Possible States
 *
 */
enum class DateOfProcedureStatesType {
    UNDEFINED, NO_DATE, EDITING_ONLY_ONCE_PATIENT, EDITING_ADMINISTRATOR_WITH_PATIENT, EDITING_ADMINISTRATOR_WITHOUT_PATIENT;


    val isEditable: Boolean
        get() = when (this) {
            // Only these two states are editable; UNDEFINED and both administrator states are not.
            NO_DATE, EDITING_ONLY_ONCE_PATIENT -> true
            else -> false
        }

    @JsonValue
    override fun toString(): String {
        return StringUtils.toCamelCase(name)
    }
}
