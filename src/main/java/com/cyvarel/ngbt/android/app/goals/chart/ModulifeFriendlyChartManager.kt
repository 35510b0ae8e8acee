/*
 * Shows the count of friendly days in the week next to a description string. The goal is fixed at
 * 5 but never appears in the text.
 */
package com.cyvarel.ngbt.android.app.goals.chart

import android.content.Context
import android.text.SpannableString

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.GoalTrackingEntity

class ModulifeFriendlyChartManager(context: Context, sizeType: GoalChartSizeType)
    : GoalsChartManager<GoalTrackingEntity>(context, sizeType) {

    override fun getCurrentValue(model: GoalTrackingEntity?): Int {
        return model?.friendlyDaysInWeek ?: DEFAULT_CURRENT_VALUE
    }

    override fun getGoalValue(model: GoalTrackingEntity?): Int {
        // This is the same for every model, and getCenterText does not use goalValue.
        return DAYS_IN_WEEK_GOAL
    }

    override fun getCenterText(model: GoalTrackingEntity?, currentValue: Int, goalValue: Int): SpannableString {
        val descriptionStr = context.getString(R.string.modulife_friendly_value_description)
        val valueStr = context.getString(R.string.string_format_decimal, currentValue)

        val centerSpanText = SpannableString(valueStr + descriptionStr)

        //Apply value text color
        tuneValueText(centerSpanText, valueStr.length)
        tuneGoalText(centerSpanText, valueStr.length, valueStr.length)
        tuneDescriptionText(centerSpanText, valueStr.length)

        return centerSpanText
    }

    companion object {
        private const val DAYS_IN_WEEK_GOAL = 5
    }
}
