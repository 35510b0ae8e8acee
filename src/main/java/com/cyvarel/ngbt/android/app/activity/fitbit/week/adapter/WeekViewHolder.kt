/*
 * Fills one weekly activity row with a titled icon, a goal block and a bar chart. bind runs
 * super.bind before the helpers, which all read model. The goal block is hidden for resting heart
 * rate. For every other type it compares the summed week values with model.goal, shown as text and
 * as a progress bar tinted with the type's colour.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.week.adapter

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.activity.chartsManagers.weekActivities.BarChartManager
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.enums.FitbitActivityType
import com.cyvarel.ngbt.android.app.extensions.setBackgroundStrokeWidth
import com.cyvarel.ngbt.android.app.extensions.setProgressColorFilter
import com.cyvarel.ngbt.android.app.extensions.setDrawableStart
import com.cyvarel.ngbt.android.app.network.entity.WeekActivityEntity

class WeekViewHolder(itemView: View) : BaseListViewHolder<WeekActivityEntity>(itemView) {

    override fun bind(itemModel: WeekActivityEntity) {
        super.bind(itemModel)
        bindTitle()
        bindGoal()
        bindChart()
    }

    private fun bindTitle() {
        itemView.findViewById<TextView>(R.id.title).setDrawableStart(model.type.uiIconRes)
        itemView.findViewById<TextView>(R.id.title).text = model.type.getUiName(context)
    }

    private fun bindGoal() {
        // Rows are recycled, so both branches set visibility explicitly; otherwise a heart-rate
        // row's hidden views could carry over to a row of another type.
        if (model.type == FitbitActivityType.RESTING_HEART_RATE) {
            hideWeekGoalViewGroup()
        } else {
            configureGoalViewGroup()
        }
    }

    private fun bindChart() {
        // A new BarChartManager is built on each bind and given the whole entity.
        BarChartManager(context, itemView.findViewById(R.id.chart)).updateData(model)
    }

    private fun configureGoalViewGroup() {
        itemView.findViewById<ProgressBar>(R.id.progressWeekGoal).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.weekGoalTitle).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.weekGoalValue).visibility = View.VISIBLE
        // The week total is computed once and shared by the text and the progress bar, so the two
        // always agree.
        val weekActivityValue = calculateValues()
        val weekGoalValue = model.goal
        setGoalText(model.type, weekActivityValue, weekGoalValue)
        // Both numbers are truncated to Int for the bar. For example, 7.6 against a goal of 10.0
        // gives progress 7 of max 10, and a goal below 1 gives max 0.
        setProgress(weekActivityValue.toInt(), weekGoalValue.toInt())
        setProgressColor(ContextCompat.getColor(context, model.type.colorRes))
    }

    private fun setGoalText(activityType: FitbitActivityType, values: Float, goal: Double) {
        // Distance keeps decimals by passing the Float sum and Double goal to the decimal format.
        // Other types show whole numbers, so 8432.0 against 10000.0 becomes 8432 and 10000.
        itemView.findViewById<TextView>(R.id.weekGoalValue).text =
                if (activityType == FitbitActivityType.DISTANCE)
                    context.getString(R.string.fitbit_week_goal_value_decimal, values,  goal)
                else
                    context.getString(R.string.fitbit_week_goal_value, values.toInt(), goal.toInt())
    }

    private fun setProgress(values: Int, goal: Int) {
        // The max is set before progress, so the progress value is applied against this row's goal
        // rather than a recycled one.
        itemView.findViewById<ProgressBar>(R.id.progressWeekGoal).max = goal
        itemView.findViewById<ProgressBar>(R.id.progressWeekGoal).progress = values
    }

    private fun setProgressColor(color: Int) {
        itemView.findViewById<ProgressBar>(R.id.progressWeekGoal).setBackgroundStrokeWidth(color)
        itemView.findViewById<ProgressBar>(R.id.progressWeekGoal).setProgressColorFilter(color)
    }

    /**
     * Adds up the value of every entry in model.values as a Float; an empty list gives 0.
     */
    private fun calculateValues() = model.values.map { it.value }.sum()

    /**
     * Views are only hidden here; configureGoalViewGroup makes them visible again.
     */
    private fun hideWeekGoalViewGroup() {
        itemView.findViewById<ProgressBar>(R.id.progressWeekGoal).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.weekGoalTitle).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.weekGoalValue).visibility = View.GONE
    }
}
