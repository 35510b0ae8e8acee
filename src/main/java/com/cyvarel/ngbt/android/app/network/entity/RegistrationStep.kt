/*
 * Maps integer step codes to registration steps, with UNDEFINED for unknown codes.
 */
package com.cyvarel.ngbt.android.app.network.entity

import kotlin.jvm.JvmStatic

enum class RegistrationStep(val value: Int) {
    UNDEFINED(-1),
    STEP_TWO(2),
    STEP_THREE(3),
    STEP_FOUR(4),
    STEP_FIVE(5);

    companion object {
        /**
         * Any code without a match, such as 1, yields UNDEFINED.
         */
        @JvmStatic
        fun get(value: Int) = values().find { it.value == value } ?: UNDEFINED
    }
}
