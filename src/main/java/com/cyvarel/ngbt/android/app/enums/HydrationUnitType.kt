/*
 * Defines three hydration units, each with a name resource and a format resource used to display
 * an amount.
 */
package com.cyvarel.ngbt.android.app.enums

import android.content.Context
import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.DecimalUtils
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.UiName

/**
 * Enum for configuring hydration format.
 *
 * @property stringId - display unit name.
 * @property formatStringId - display format name.
 */
enum class HydrationUnitType(
    private val stringId: Int,
    private val formatStringId: Int
) : UiName {
    ML(R.string.m1, R.string.metric_hydration_format),
    CUPS(R.string.cup_hydration, R.string.cup_hydration_format),
    FL_OZ(R.string.fl_oz, R.string.imperial_hydration_format);

    override fun getUiName(context: Context): String {
        return context.getString(stringId)
    }

    /**
     * The value is first formatted by DecimalUtils, and that text is passed as the only argument
     * to the unit's format string.
     */
    fun getFormatUiName(context: Context, value: Double): String {
        return context.getString(formatStringId, DecimalUtils.getFormattedDouble(value))
    }

    /**
     * Override method for enum serialization.
     */
    @JsonValue
    override fun toString(): String {
        // Jackson writes the camel-case form of the constant name, so renaming a constant changes
        // the serialized value.
        return StringUtils.toCamelCase(this.name)
    }
}
