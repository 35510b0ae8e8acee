/*
 * Charts a procedure goal as a percentage against a fixed 100. The center text holds the percent
 * value, a newline and the procedure name. Unlike the active-goal chart, the value text and the
 * ring are always primary pink, whatever the model.
 */
package com.cyvarel.ngbt.android.app.goals.chart

import android.content.Context
import android.text.SpannableString

import androidx.core.content.ContextCompat

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.ProcedureGoalEntity

class ProcedureProgressChartManager(context: Context, sizeType: GoalChartSizeType)
    : GoalsChartManager<ProcedureGoalEntity>(context, sizeType) {

    override fun getCurrentValue(model: ProcedureGoalEntity?): Int {
        return model?.progress ?: DEFAULT_CURRENT_VALUE
    }

    override fun getGoalValue(model: ProcedureGoalEntity?): Int {
        return PERCENT_GOAL_VALUE
    }

    override fun getCenterText(model: ProcedureGoalEntity?, currentValue: Int,
                               goalValue: Int): SpannableString {
        val valueStr = context.getString(R.string.string_format_decimal, currentValue)
        val measureStr = context.getString(R.string.measure_perc)
        val descriptionStr = model?.name
        val centerSpanText = SpannableString(valueStr + measureStr + "\n" + descriptionStr)
        // The description span starts here, so it covers the newline and the name, while the value
        // span covers the digits and the percent sign.
        val lastValuePosition = (valueStr.length + measureStr.length)

        //Apply value text color
        val tuneValueColorRes = R.color.primary_pink
        tuneValueText(centerSpanText, lastValuePosition, tuneValueColorRes)
        tuneDescriptionText(centerSpanText, lastValuePosition)

        return centerSpanText
    }

    override fun getProgressColor(context: Context, model: ProcedureGoalEntity?): Int {
        // The color is resolved even for a null model.
        return ContextCompat.getColor(context, R.color.primary_pink)
    }
}
