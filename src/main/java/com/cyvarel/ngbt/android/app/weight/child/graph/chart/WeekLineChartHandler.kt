/*
 * Lays out a week on the x-axis at one slot per hour, counted from the Sunday of the selected
 * week. The labels are built once at construction, and the same list is returned on every call.
 * getIndex maps a record's date to its hour slot in that list.
 */
package com.cyvarel.ngbt.android.app.weight.child.graph.chart

import com.github.mikephil.charting.components.XAxis
import com.cyvarel.ngbt.android.app.utils.date.DateFormatUtils
import com.cyvarel.ngbt.android.app.utils.date.DateUtils
import com.cyvarel.ngbt.android.app.weight.child.graph.WeightGraphData

import java.util.ArrayList
import java.util.Calendar

class WeekLineChartHandler: LineChartHandler {

    companion object {
        private const val WEEK_LABELS_COUNT = 7
        private const val HOUR_POSTFIX = "h"
    }

    private val xValues = ArrayList<String>()

    init {
        initXValues()
    }

    override fun setXAxisLabels(xAxis: XAxis, list: List<String>) {
        super.setXAxisLabels(xAxis, list)
    }

    override fun updateXAxis(xAxis: XAxis, date: Calendar) {
        xAxis.setLabelCount(WEEK_LABELS_COUNT)
        // One step is 24 hourly slots, so the axis moves a day at a time.
        xAxis.granularity = 24f
    }

    override fun getXValues(graphData: WeightGraphData): List<String> = xValues

    // Index in hours since the first day of the selected week
    override fun getIndex(date: Calendar, selectedDate: Calendar): Int {
        val internalSelectedDate = selectedDate.clone() as Calendar
        // Steps back to Sunday: a Wednesday selection (DAY_OF_WEEK 4) goes back 3 days.
        internalSelectedDate.add(Calendar.DAY_OF_YEAR, -(selectedDate.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY))
        val days = DateUtils.daysBetween(internalSelectedDate, date)
        // Example: a record on the Monday of that week at 08:00 is 1 day in, giving 24 + 8 = 32.
        return (days * 24) + date.get(Calendar.HOUR_OF_DAY)
    }

    // One label per hour; the first hour of each day shows only the weekday
    private fun initXValues() {
        val weekdays = DateFormatUtils.getShortWeekdays()
        for (weekday in weekdays) {
            for (j in 0..23) {
                // Slots 0, 24, 48 and so on get the bare weekday; every other slot adds its hour
                // and the h suffix.
                xValues.add(if (xValues.size % 24 == 0) weekday else weekday + j + HOUR_POSTFIX)
            }
        }
    }
}
