/*
 * Defines the kinds of media item the app receives and shows, with flags that group them into
 * PDF-style, meal-plan and appointment kinds. Jackson reads and writes each kind through its
 * camel-case toString form. An item's position in the declaration order doubles as its list view
 * type.
 */
package com.cyvarel.ngbt.android.app.network.entity.media

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.utils.StringUtils

enum class MediaItemType {
    INDIVIDUAL_VIDEO,
    PHONE_CALL,
    GROUP_NUTRITION,
    GROUP_FITNESS,
    RECIPE,
    MEAL_PLAN,
    FITNESS_PLAN,
    LIFESTYLE,
    INTERACTIVE_MEAL_PLAN,
    NUTRITION_PDF,
    LIFESTYLE_PDF,
    FERTILITY,
    FERTILITY_PDF,
    PROCEDURE_INFO,
    PROCEDURE_INFO_PDF;

    /**
     * Equals the ordinal, so reordering or inserting constants changes every view type number.
     */
    val viewType: Int
        get() = ordinal

    /**
     * RECIPE, FITNESS_PLAN and both meal-plan kinds count as PDF types alongside the *_PDF
     * constants.
     */
    val isPdfType: Boolean
        get() = (this == RECIPE || this == FITNESS_PLAN
                || this == NUTRITION_PDF
                || this == LIFESTYLE_PDF
                || this == FERTILITY_PDF
                || this == PROCEDURE_INFO_PDF
                || isMealPlan)

    val isMealPlan: Boolean
        get() = (this == MEAL_PLAN || this == INTERACTIVE_MEAL_PLAN)

    val isAppointmentsType: Boolean
        get() = (this == INDIVIDUAL_VIDEO || this == PHONE_CALL)

    @JsonValue
    override fun toString(): String {
        return StringUtils.toCamelCase(name)
    }

    companion object {
        /**
         * viewType must lie in 0 until 15. Any other value makes the array lookup throw.
         */
        fun isPdfViewType(viewType: Int): Boolean = values()[viewType].isPdfType
    }
}
