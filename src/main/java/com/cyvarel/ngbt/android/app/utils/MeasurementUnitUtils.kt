/*
 * Formats weight, height, hydration and calories for the patient's measurement unit setting, which
 * is read from the application's preference provider on every call. METRIC and BRITISH_IMPERIAL
 * get their own branches, and any other type falls to the US or imperial strings. British weight
 * is split from a pound total into whole stones and remaining pounds.
 */
package com.cyvarel.ngbt.android.app.utils

import android.content.Context

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.enums.HydrationUnitType
import com.cyvarel.ngbt.android.app.network.entity.MeasurementUnitType

import com.cyvarel.ngbt.android.app.utils.DecimalUtils.getFormattedDouble
import com.cyvarel.ngbt.android.app.utils.DecimalUtils.roundDouble

import kotlin.math.floor
import kotlin.math.roundToInt

object MeasurementUnitUtils {
    private const val POUNDS_IN_STONE = 14
    /**
     * The highest pounds part shown next to stones, 13.
     */
    const val MAX_BRITISH_POUNDS_VALUE = POUNDS_IN_STONE - 1
    /**
     * This is pounds per kilogram: 10 kg gives 22.046 before rounding.
     */
    private const val POUND_IN_KG = 2.2046

    /**
     * No conversion happens here. The same value is formatted as metric or US, and is treated as a
     * pound total for British.
     */
    @JvmStatic
    fun getWeightString(context: Context, weight: Double) =
        when (getMeasurementsUnitType(context)) {
            MeasurementUnitType.BRITISH_IMPERIAL ->
                getBritishWeightString(context, weight)
            MeasurementUnitType.METRIC ->
                context.getFormattedDouble(R.string.metric_weight_format, weight)
            else ->
                context.getFormattedDouble(R.string.us_weight_format, weight)
        }

    /**
     * Same as getWeightString, except the US branch uses the full format string.
     */
    @JvmStatic
    fun getFullWeightString(context: Context, weight: Double) =
        when (getMeasurementsUnitType(context)) {
            MeasurementUnitType.BRITISH_IMPERIAL ->
                getBritishWeightString(context, weight)
            MeasurementUnitType.METRIC ->
                context.getFormattedDouble(R.string.metric_weight_format, weight)
            else ->
                context.getFormattedDouble(R.string.us_weight_full_format, weight)
        }

    /**
     * Centimeters are used for metric; feet and inches are used otherwise, British included.
     */
    @JvmStatic
    fun getHeightString(
        context: Context,
        heightFeet: Double,
        heightInches: Double,
        heightCentimeters: Double
    ) = when {
        isMetricMeasurementUnit(context) -> context.getFormattedDouble(
            R.string.metric_height_format,
            heightCentimeters
        )
        else -> context.getString(R.string.imperial_height_format, heightFeet, heightInches)
    }

    @JvmStatic
    fun getHydrationString(context: Context, hydration: Double): String =
        context.getFormattedDouble(
            if (isMetricMeasurementUnit(context)) R.string.metric_hydration_format
            else R.string.imperial_hydration_format,
            hydration
        )

    @JvmStatic
    fun isMetricMeasurementUnit(context: Context) =
        getMeasurementsUnitType(context) == MeasurementUnitType.METRIC

    @JvmStatic
    fun isBritishMeasurementUnit(context: Context) =
        getMeasurementsUnitType(context) == MeasurementUnitType.BRITISH_IMPERIAL

    /**
     * For example, 10 stones and 3 pounds give 143 pounds.
     */
    @JvmStatic
    fun getWeightInBritishPounds(stones: Double, pounds: Double) =
        roundDouble(stones * POUNDS_IN_STONE + pounds)

    @JvmStatic
    fun getHydrationUnitType(context: Context): HydrationUnitType {
        return if (isMetricMeasurementUnit(context)) HydrationUnitType.ML
        else HydrationUnitType.FL_OZ
    }

    @JvmStatic
    fun getWeightInLbs(weightInKg: Double): Double = roundDouble(weightInKg * POUND_IN_KG)

    @JvmStatic
    fun getCalsString(context: Context, calories: Double): String =
        context.getString(R.string.cals_format, getFormattedDouble(calories))

    /**
     * For example, 150 pounds gives floor(10.71) = 10 stones; roundToInt only turns that whole
     * value into an Int.
     */
    @JvmStatic
    fun getStones(weight: Double): Int =
        floor(weight / POUNDS_IN_STONE).roundToInt()

    /**
     * Subtracts whole stones' worth of pounds and floors the rest, so 150.6 gives 10.6 and then
     * 10, always from 0 to MAX_BRITISH_POUNDS_VALUE.
     */
    @JvmStatic
    fun getPounds(weight: Double): Int =
        floor(weight - (floor(weight / POUNDS_IN_STONE) * POUNDS_IN_STONE)).roundToInt()

    /**
     * A Context whose application is not VhpApplication throws ClassCastException here.
     */
    @JvmStatic
    private fun getMeasurementsUnitType(context: Context) =
        (context.applicationContext as VhpApplication)
            .preferenceProvider.patientSettings.measurementUnitType

    @JvmStatic
    private fun getBritishWeightString(context: Context, weight: Double): String {
        val stones = getStones(weight)
        val pounds = getPounds(weight)
        return context.getString(R.string.british_weight_format, stones, pounds)
    }
}

/** [DecimalUtils.getFormattedDouble] of [value] into the string [resId] of this context. */
private fun Context.getFormattedDouble(resId: Int, value: Double) = DecimalUtils.getFormattedDouble(this, resId, value)
