/*
 * Scale options a user can pick. Each option holds a string resource for its on-screen label and
 * is sent to JSON as its camel-cased enum name.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.content.Context
import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.UiName

enum class ScalesType(
    private val stringId: Int
) : UiName {
    UNDEFINED(R.string.undefined),
    NONE(R.string.select_scales_no_scales),
    FITBIT(R.string.select_scales_fitbit),
    ALLURION(R.string.select_scales_allurion),
    WEIGHT_GURUS(R.string.select_scales_weight_gurus);

    /**
     * Only ALLURION and WEIGHT_GURUS count as Bluetooth scales; FITBIT, NONE and UNDEFINED do not.
     */
    val isBluetoothScales get() =  this == ALLURION || this == WEIGHT_GURUS

    @JsonValue
    override fun toString(): String {
        return StringUtils.toCamelCase(name)
    }

    override fun getUiName(context: Context): String {
        return context.getString(stringId)
    }
}
