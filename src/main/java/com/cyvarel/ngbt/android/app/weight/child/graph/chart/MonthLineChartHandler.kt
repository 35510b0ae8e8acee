package com.cyvarel.ngbt.android.app.weight.child.graph.chart

import android.content.Context

import com.github.mikephil.charting.components.XAxis
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.date.DateUtils
import com.cyvarel.ngbt.android.app.weight.child.graph.WeightGraphData

import java.util.ArrayList
import java.util.Calendar

/**
 * Places points by hour within a month, with labels for the days of the selected month.
 */
class MonthLineChartHandler(private val context: Context): LineChartHandler {

    companion object {
        /**
         * The x axis shows up to 8 labels.
         */
        private const val MONTH_LABELS_COUNT = 8
        private const val LABEL_DAY_SKIP = 3f
    }

    private val xValues = ArrayList<String>()

    init {
        val calendar = Calendar.getInstance()
        initXValues(calendar)
    }

    override fun updateXAxis(xAxis: XAxis, date: Calendar) {
        xAxis.setLabelCount(MONTH_LABELS_COUNT)
        // The 48-hour granularity spaces the labels at least two days apart.
        xAxis.granularity = LABEL_DAY_SKIP * 16f
    }

    override fun setXAxisLabels(
        xAxis: XAxis,
        list: List<String>
    ) {
        super.setXAxisLabels(xAxis, list)
    }

    override fun getXValues(graphData: WeightGraphData): List<String> {
        // Rebuilt for the selected month, so a longer month than the current one keeps its last days.
        xValues.clear()
        initXValues(graphData.selectedDate)
        return xValues
    }

    // Index in hours since the first day of the selected month
    override fun getIndex(date: Calendar, selectedDate: Calendar): Int {
        // Working on a clone keeps the caller's selected date unchanged.
        val internalSelectedDate = selectedDate.clone() as Calendar
        internalSelectedDate.set(Calendar.DAY_OF_MONTH, 1)
        val days = DateUtils.daysBetween(internalSelectedDate, date)
        // For example, the 3rd at 10:00 gives 2 × 24 + 10 = 58.
        return (days * 24) + date.get(Calendar.HOUR_OF_DAY)
    }

    // One label per hour of every day in the month
    private fun initXValues(calendar: Calendar) {
        for (i in 1..calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            for(j in 0..23) {
                xValues.add(context.getString(R.string.string_format_decimal, i))
            }
        }
    }
}
