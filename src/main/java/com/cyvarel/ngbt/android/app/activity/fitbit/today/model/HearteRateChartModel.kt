/*
 * Holds one heart rate chart point: its type, value, custom bounds and bar config, each with a
 * default. isValueEmpty is set once at construction, so a value of 0 gives true.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.today.model

import com.cyvarel.ngbt.android.app.enums.HeartRateType

data class HearteRateChartModel(val type: HeartRateType = HeartRateType.UNDEFINED,
                                val value: Int = 0,
                                val customMax: Int = 0,
                                val customMin: Int = 0,
                                val heartRateBarConfig: HeartRateType = HeartRateType.UNDEFINED) {
    val isValueEmpty = value == 0
}
