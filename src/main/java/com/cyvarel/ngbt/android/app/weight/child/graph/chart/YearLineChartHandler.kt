/*
 * Supplies the year view of a line chart: a fixed label list of 31 slots per month, built once at
 * construction, axis settings that step one month of slots at a time, and an entry index counted
 * in days from the first day of the selected year.
 */
package com.cyvarel.ngbt.android.app.weight.child.graph.chart

import com.github.mikephil.charting.components.XAxis
import com.cyvarel.ngbt.android.app.utils.date.DateUtils
import com.cyvarel.ngbt.android.app.weight.child.graph.WeightGraphData
import java.text.DateFormatSymbols
import java.util.Calendar

class YearLineChartHandler : LineChartHandler {
    private val xValues = ArrayList<String>()

    init {
        initXValues()
    }

    override fun updateXAxis(xAxis: XAxis, date: Calendar) {
        xAxis.labelCount = YEAR_LABELS_COUNT
        // 31 matches the number of slots per month in xValues.
        xAxis.granularity = 31f
    }

    override fun getXValues(graphData: WeightGraphData): List<String> {
        return xValues
    }

    override fun getIndex(date: Calendar, selectedDate: Calendar): Int {
        // Maps the date onto the 31-slots-per-month layout of xValues.
        return date[Calendar.MONTH] * 31 + date[Calendar.DAY_OF_MONTH] - 1
    }

    private fun initXValues() {
        // 31 slots per month: the first one shows the month name, the others carry a day suffix
        for (month in DateFormatSymbols().shortMonths) {
            for (i in 1..31) {

                val value = if (xValues.size % 31 == 0) {
                    month
                } else {
                    "$month$i$DAY_POSTFIX"
                }

                xValues.add(value)
            }
        }
    }

    companion object {
        private const val YEAR_LABELS_COUNT = 12
        private const val DAY_POSTFIX = "d"
    }
}
