/*
 * Builds a percentage ring chart for an active goal: progress is measured against a fixed 100. The
 * center text shows the percent value, a newline and the goal's short name. The value text and the
 * ring color follow the goal type's progressColorRes when a goal type is present. Otherwise the
 * value text falls back to primary pink and getProgressColor returns 0.
 */
package com.cyvarel.ngbt.android.app.goals.chart

import android.content.Context
import android.text.SpannableString

import androidx.core.content.ContextCompat

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.OverviewActiveGoalEntity

class ActiveGoalChartManager(context: Context, sizeType: GoalChartSizeType)
    : GoalsChartManager<OverviewActiveGoalEntity>(context, sizeType) {

    override fun getCurrentValue(model: OverviewActiveGoalEntity?): Int {
        // A missing model or a missing progress counts as 0.
        return model?.progress ?: DEFAULT_CURRENT_VALUE
    }

    override fun getGoalValue(model: OverviewActiveGoalEntity?): Int {
        return PERCENT_GOAL_VALUE
    }

    override fun getCenterText(model: OverviewActiveGoalEntity?, currentValue: Int,
                               goalValue: Int): SpannableString {
        val valueStr = context.getString(R.string.string_format_decimal, currentValue)
        val measureStr = context.getString(R.string.measure_perc)
        val descriptionStr = model?.shortName ?: ""
        // A null model or shortName leaves the description line empty.
        val centerSpanText = SpannableString(valueStr + measureStr + "\n" + descriptionStr)
        // The value styling ends here, and the description span starts here, so it covers the
        // newline as well. For example, if valueStr is "45" and measureStr is one character long,
        // this is 3.
        val lastValuePosition = (valueStr.length + measureStr.length)
        //Apply goal type color
        var tuneValueColorRes = R.color.primary_pink

        val goalType = model?.goalType
        if (model != null && goalType != null) {
            tuneValueColorRes = goalType.progressColorRes
        }
        tuneValueText(centerSpanText, lastValuePosition, tuneValueColorRes)
        tuneDescriptionText(centerSpanText, lastValuePosition)

        return centerSpanText
    }

    override fun getProgressColor(context: Context, model: OverviewActiveGoalEntity?): Int {
        // When there is no model or no goal type, 0 is returned instead of a resolved color.
        return model?.goalType?.let {
            ContextCompat.getColor(context, it.progressColorRes)
        } ?: 0
    }
}
