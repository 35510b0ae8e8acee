/*
 * Shows the days eating right against the days in the reporting period as "current/goal" followed
 * by a description string. Each part is styled with the base class span helpers.
 */
package com.cyvarel.ngbt.android.app.goals.chart

import android.content.Context
import android.text.SpannableString

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.GoalTrackingEntity

class EatingRightChartManager(context: Context, sizeType: GoalChartSizeType)
    : GoalsChartManager<GoalTrackingEntity>(context, sizeType) {

    override fun getCurrentValue(model: GoalTrackingEntity?): Int {
        return model?.daysEatingRight ?: DEFAULT_CURRENT_VALUE
    }

    override fun getGoalValue(model: GoalTrackingEntity?): Int {
        // Without a model, the goal falls back to 1 rather than 0.
        return model?.daysInReportingPeriod ?: DEFAULT_GOAL_VALUE
    }

    override fun getCenterText(model: GoalTrackingEntity?, currentValue: Int, goalValue: Int): SpannableString {
        val descriptionStr = context.getString(R.string.eating_right_value_description)
        val firstValue = context.getString(R.string.string_format_decimal, currentValue)
        val secondValue = context.getString(R.string.string_format_decimal, goalValue)
        val centerSpanText = SpannableString(firstValue + "/" + secondValue + descriptionStr)
        //Apply value text color
        tuneValueText(centerSpanText, firstValue.length)
        // The goal span starts at firstValue.length, so it also styles the slash. For example, "3"
        // and "7" give "3/7…" with the value at [0,1), the goal at [1,3) and the description from
        // 3.
        val secondValuePosition = (firstValue.length + 1 + secondValue.length)
        tuneGoalText(centerSpanText, firstValue.length, secondValuePosition)
        tuneDescriptionText(centerSpanText, secondValuePosition)
        return centerSpanText
    }
}
