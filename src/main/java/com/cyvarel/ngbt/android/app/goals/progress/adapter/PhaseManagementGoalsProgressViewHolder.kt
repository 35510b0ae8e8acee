/*
 * Shows progress for phase-management goals, where goalType decides the display. The two
 * percent-valued types show model.progress as a percent. Every other type shows a day count, and
 * the bar's percent is derived from the days in the reporting period.
 */
package com.cyvarel.ngbt.android.app.goals.progress.adapter

import android.view.View

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.getQuantityStringFormat
import com.cyvarel.ngbt.android.app.goals.model.PhaseManagementGoalType
import kotlinx.android.synthetic.main.item_goal_progress.view.*

class PhaseManagementGoalsProgressViewHolder(view: View) : BaseGoalsProgressViewHolder(view) {
    override fun setGoalShortName() {
        itemView.goalName.text = model.goalType?.getProgressTitle(context)
    }

    override fun setPhase() {
        itemView.phase.text = context.getString(R.string.phase_number_format, model.phaseType?.value)
        itemView.phase.visibility = View.VISIBLE
    }

    override fun getGoalProgressInPercent(): Int {
        return when (isGoalHasPercentValue()) {
            true -> super.getGoalProgressInPercent()
            else -> calculateDaysInReportingPeriodProgress()
        }
    }

    override fun setProgressValueInfo() {
        if (isGoalHasPercentValue()) {
            setPercentProgressValueInfo()
        } else {
            setDaysInReportingPeriodProgressInfo()
        }
    }

    private fun setDaysInReportingPeriodProgressInfo() {
        // Shows the eating-right day count, or the feeling-well count when that is null. The unit
        // is the plural for the period length, with 0 used when the length is null.
        itemView.progressValue.text =
            context.getString(R.string.string_format_decimal,
                model.daysEatingRightInReportingPeriod.takeIf { it != null }
                    ?: model.daysFeelingWellInReportingPeriod)
        itemView.progressUnit.apply {
            text = context.getQuantityStringFormat(R.plurals.goal_day_period,
                model.daysInReportingPeriod.takeIf { it != null } ?: DEFAULT_VALUE)
            visibility = View.VISIBLE
        }
    }

    // Gives the percent of the period met, using integer division: 3 eating-right days out of 7
    // gives 300 / 7 = 42. A null or zero period length gives 0, which avoids dividing by zero. If
    // both day counts are null, the numerator is 0.
    private fun calculateDaysInReportingPeriodProgress(): Int {
        val daysInPeriodRatio = model.daysEatingRightInReportingPeriod.takeIf { it != null }
            ?: model.daysFeelingWellInReportingPeriod.takeIf { it != null } ?: DEFAULT_VALUE
        return model.daysInReportingPeriod.takeIf { it != null && it > DEFAULT_VALUE }
            ?.let { (daysInPeriodRatio * PERCENT_MAX_VALUE) / it } ?: DEFAULT_VALUE
    }

    private fun isGoalHasPercentValue(): Boolean {
        return model.goalType == PhaseManagementGoalType.MANDATORY_FOODS_EATEN ||
                model.goalType == PhaseManagementGoalType.FRIENDLY_DAYS_THIS_WEEK
    }
}
