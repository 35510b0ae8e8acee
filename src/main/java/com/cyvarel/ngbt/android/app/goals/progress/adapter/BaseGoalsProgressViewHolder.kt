/*
 * Binds one goal-progress item into the shared row layout. bind fills the reporting period, name,
 * phase, progress bar, value text and colours, in that order; subclasses supply the name, phase
 * and value text. Both the bar and the value text read getGoalProgressInPercent, and both the bar
 * and the value text colour come from getGoalColor, so overriding either method changes each place
 * that uses it.
 */
package com.cyvarel.ngbt.android.app.goals.progress.adapter

import android.view.View

import androidx.core.content.ContextCompat

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.extensions.formatDate
import com.cyvarel.ngbt.android.app.network.entity.goals.progress.GoalProgressItemEntity
import com.cyvarel.ngbt.android.app.utils.date.MyPhaseDateFormat
import kotlinx.android.synthetic.main.item_goal_progress.view.*

abstract class BaseGoalsProgressViewHolder(view: View) : BaseListViewHolder<GoalProgressItemEntity>(view) {
    var dateFormat: MyPhaseDateFormat = MyPhaseDateFormat()

    // super.bind runs before the setters, which all read model.
    override fun bind(itemModel: GoalProgressItemEntity) {
        super.bind(itemModel)
        setReportingPeriod()
        setGoalShortName()
        setPhase()
        setProgress()
        setProgressValueInfo()
        setGoalColors()
    }

    private fun setReportingPeriod() {
        // A null end date means the period is still open, so the present-date string stands in for
        // a formatted end.
        val endDate = model.endDate?.let { dateFormat.formatDate(it) }
            ?: context.getString(R.string.end_date_present)
        itemView.reportingPeriod.text = context.getString(R.string.string_format_week,
            dateFormat.formatDate(model.startDate), endDate)
    }

    private fun setProgress() {
        // The bar is scaled to 100, so the percent maps onto it directly; the animation runs from
        // 0 to that percent.
        itemView.progressBar.setScaledMax(PERCENT_MAX_VALUE)
        itemView.progressBar.setProgressWithAnimation(DEFAULT_VALUE, getGoalProgressInPercent())
    }

    // Used by subclasses whose value is a percent; it hides the unit view, which the day-count
    // display shows.
    protected fun setPercentProgressValueInfo() {
        itemView.progressValue.text = context.getString(R.string.string_format_percent, getGoalProgressInPercent())
        itemView.progressUnit.visibility = View.GONE
    }

    private fun setGoalColors() {
        val color = getGoalColor()
        itemView.progressValue.setTextColor(color)
        setProgressColor(color)
    }

    private fun setProgressColor(color: Int) {
        itemView.progressBar.setProgressBarStrokeWidthAndColor(color)
        itemView.progressBar.setProgressBarColor(color)
    }

    abstract fun setGoalShortName()

    abstract fun setPhase()

    abstract fun setProgressValueInfo()

    open fun getGoalColor(): Int = ContextCompat.getColor(context, R.color.primary_pink)

    // A null progress shows as 0 percent.
    open fun getGoalProgressInPercent(): Int = model.progress ?: DEFAULT_VALUE

    companion object {
        const val PERCENT_MAX_VALUE = 100
        const val DEFAULT_VALUE = 0
    }
}
