/*
 * Renders mandatory-food progress as a percentage against a fixed 100. The formatted value and
 * percent sign are shown in bold primary pink, followed directly by the description string with no
 * newline.
 */
package com.cyvarel.ngbt.android.app.goals.chart

import android.content.Context
import android.text.SpannableString

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.GoalTrackingEntity

class MandatoryFoodsChartManager(context: Context, sizeType: GoalChartSizeType)
    : GoalsChartManager<GoalTrackingEntity>(context, sizeType) {

    override fun getCurrentValue(model: GoalTrackingEntity?): Int {
        return model?.progress ?: DEFAULT_CURRENT_VALUE
    }

    override fun getGoalValue(model: GoalTrackingEntity?): Int {
        return PERCENT_GOAL_VALUE
    }

    override fun getCenterText(model: GoalTrackingEntity?, currentValue: Int, goalValue: Int): SpannableString {
        val measureStr = context.getString(R.string.measure_perc)
        val descriptionStr = context.getString(R.string.mandatory_foods_value_description)
        val valueStr = context.getString(R.string.string_format_decimal, currentValue)

        val centerSpanText = SpannableString(valueStr + measureStr + descriptionStr )
        // This is both the end of the value span and the start of the description, so the percent
        // sign is styled with the value. If valueStr is "80" and measureStr is one character long,
        // this is 3.
        val lastValuePosition = (valueStr.length + measureStr.length)

        //Apply value text color
        tuneValueText(centerSpanText, lastValuePosition)
        tuneDescriptionText(centerSpanText, lastValuePosition)

        return centerSpanText
    }
}
