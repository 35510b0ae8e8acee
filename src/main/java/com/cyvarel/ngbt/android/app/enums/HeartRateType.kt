package com.cyvarel.ngbt.android.app.enums

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.cyvarel.ngbt.android.app.R

/**
 * Enum for handle data to visualize heart rate types.
 *
 * @property chartNameRes - chart name resource.
 * @property colorRes - color resource.
 */
enum class HeartRateType(
    @StringRes
    val chartNameRes: Int,
    @ColorRes
    val colorRes: Int
) {

    /**
     * Zero ids mean UNDEFINED has no chart name or color, so it must be filtered out before its
     * resources are looked up.
     */
    UNDEFINED(0, 0),

    /**
     * PEAK shares its color with the resting heart rate entry of FitbitActivityType.
     */
    PEAK(
        R.string.fitbit_heart_rate_peak,
        R.color.fitbit_heart_color
    ),

    CARDIO(
        R.string.fitbit_heart_rate_cardio,
        R.color.fitbit_heart_cardio
    ),

    FAT_BURN(
        R.string.fitbit_heart_rate_fat_burn,
        R.color.fitbit_heart_fat_burn
    ),

    CUSTOM(
        R.string.fitbit_heart_rate_custom,
        R.color.fitbit_heart_custom
    );

}
