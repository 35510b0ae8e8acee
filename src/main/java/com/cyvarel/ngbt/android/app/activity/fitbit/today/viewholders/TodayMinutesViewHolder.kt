/*
 * Binds a card whose model value is a count of minutes. Two parallel helpers fill the values and
 * units views using the same three branches. The ring is then filled or drawn as progress, as in
 * the other activity holders.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.today.viewholders

import android.text.SpannableString
import android.view.View
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.enums.FitbitActivityType
import kotlin.math.floor

class TodayMinutesViewHolder(itemView: View) : BaseTodayActivityViewHolder(itemView) {

    override fun bindProgressbar() {
        itemView.findViewById<TextView>(R.id.values).apply {
            text = getCenterValueString()
        }

        itemView.findViewById<TextView>(R.id.units).apply {
            text = getCenterMinutesString()
        }

        if (model.isGoalReached) {
            fillCenter()
        } else {
            setProgressbarProperties()
        }
    }

    /**
     * Under an hour, the minutes are shown as they are with the active-minutes unit. Whole hours
     * show the hour count with the sleep-minutes unit. Any other value shows the whole hours here
     * with the short hours label, e.g. 135 minutes gives 2.
     */
    private fun getCenterValueString(): SpannableString {
        val value = model.value
        val hours = value / 60F
        return if (hours < 1) {
            getCenterValueText(FitbitActivityType.ACTIVE_MINUTES, value)
        } else {
            if (isDisplayUnitsByWord(value)) {
                getCenterValueText(FitbitActivityType.SLEEP_MINUTES, hours)
            } else {
                setTimeCustomSpan(
                        context.getString(R.string.string_format_decimal, floor(hours).toInt()),
                        context.getString(R.string.hours_short)
                )
            }
        }
    }

    /**
     * Follows the same branches as getCenterValueString. In the mixed case it shows the leftover
     * minutes with the short minutes label, e.g. 135 - 2 * 60 = 15.
     */
    private fun getCenterMinutesString(): SpannableString {
        val value = model.value
        val hours = value / 60F
        return if (hours < 1) {
            getCenterUnitText(FitbitActivityType.ACTIVE_MINUTES, value)
        } else {
            if (isDisplayUnitsByWord(value)) {
                getCenterUnitText(FitbitActivityType.SLEEP_MINUTES, hours)
            } else {
                setTimeCustomSpan(context.getString(R.string.string_format_decimal, (value - floor(hours) * 60).toFloat().toInt()), context.getString(R.string.minutes_short))
            }
        }
    }
}
