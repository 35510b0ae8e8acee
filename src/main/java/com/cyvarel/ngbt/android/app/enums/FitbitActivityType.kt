package com.cyvarel.ngbt.android.app.enums

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.MeasurementUnitUtils
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.UiName

/**
 * Enum for handle data to visualize fitbits activities.
 *
 * @property uiNameRes - ui name for fitbit activity.
 * @property uiIconRes - ui icon for fitbit activity.
 * @property colorRes - color for fitbit activity.
 * @property unitRes - unit for fitbit activity measurement value.
 */
enum class FitbitActivityType(
    private val uiNameRes: Int,
    @DrawableRes
    val uiIconRes: Int,
    @ColorRes
    val colorRes: Int,
    @PluralsRes
    val unitRes: Int
) : UiName {

    /**
     * Zero is not a valid resource id, so resolving any field of UNDEFINED, including getUiName,
     * fails at runtime.
     */
    UNDEFINED(0, 0, 0, 0),

    CALORIES_OUT(
        R.string.fitbit_calories_out,
        R.drawable.ic_calories_out,
        R.color.fitbit_calories_out,
        R.plurals.calories_out_amount
    ),

    STEPS(
        R.string.fitbit_steps,
        R.drawable.ic_steps,
        R.color.fitbit_steps,
        R.plurals.steps_amount
    ),

    FLOORS(
        R.string.fitbit_floors,
        R.drawable.ic_floors,
        R.color.fitbit_floors,
        R.plurals.floors_amount
    ),

    DISTANCE(
        R.string.fitbit_distance,
        R.drawable.ic_distance,
        R.color.fitbit_distance,
        R.plurals.distance_amount
    ),

    ACTIVE_MINUTES(
        R.string.fitbit_active_minutes,
        R.drawable.ic_active_minutes,
        R.color.fitbit_active_minutes,
        R.plurals.active_minutes_amount
    ),

    SLEEP_MINUTES(
        R.string.fitbit_sleep,
        R.drawable.ic_sleep,
        R.color.fitbit_sleep,
        R.plurals.sleep_amount
    ),

    RESTING_HEART_RATE(
        R.string.fitbit_resting_heart_rate,
        R.drawable.ic_favorite_solid,
        R.color.fitbit_heart_color,
        R.plurals.heart_rate_minutes_amount
    );

    override fun getUiName(context: Context): String = context.getString(uiNameRes)

    /**
     * Get display unit resource based on measurement unit type.
     *
     * @param context - context.
     * @return - unit resource based on measurement unit type.
     */
    fun getDistanceUnitRes(context: Context) =
        if (MeasurementUnitUtils.isMetricMeasurementUnit(context)) R.plurals.distance_amount_km else unitRes

    /**
     * Override method for enum serialization.
     */
    @JsonValue
    override fun toString() = StringUtils.toCamelCase(this.name)

}
