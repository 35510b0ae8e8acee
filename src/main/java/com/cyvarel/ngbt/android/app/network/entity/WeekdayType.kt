/*
 * Weekday constants that serialize through toString and label themselves with short weekday names.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.content.Context

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.UiName
import com.cyvarel.ngbt.android.app.utils.date.DateFormatUtils

enum class WeekdayType : UiName {
    SUN, MON, TUE, WED, THU, FRI, SAT;

    /**
     * The label is looked up by ordinal, so the constant order must match the order of the
     * returned array.
     */
    override fun getUiName(context: Context): String = DateFormatUtils.getShortWeekdays()[ordinal]

    @JsonValue
    override fun toString(): String = StringUtils.toCamelCase(name)
}
