/*
 * Lists the unit systems a user can pick, each shown through a string resource and sent to JSON
 * through toString.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.content.Context

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.UiName

enum class MeasurementUnitType(private val stringId: Int): UiName {
    IMPERIAL(R.string.us_unit_label),
    METRIC(R.string.metric_unit_label),
    BRITISH_IMPERIAL(R.string.british_unit_label);

    override fun getUiName(context: Context): String {
        return context.getString(stringId)
    }

    @JsonValue
    override fun toString(): String = StringUtils.toCamelCase(name)
}
