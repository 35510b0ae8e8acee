package com.cyvarel.ngbt.android.app.weight.child.graph.chart

import com.cyvarel.ngbt.android.app.weight.child.graph.WeightGraphData
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import java.util.Calendar

/**
 * The x axis of the weight chart for one period (week, month, year): its labels, and the index of
 * a record's date on it.
 */
interface LineChartHandler {

    fun updateXAxis(xAxis: XAxis, date: Calendar)

    fun getXValues(graphData: WeightGraphData): List<String>

    fun getIndex(date: Calendar, selectedDate: Calendar): Int

    /** Shows the label at each index. */
    fun setXAxisLabels(xAxis: XAxis, list: List<String>) {
        xAxis.valueFormatter = IndexAxisValueFormatter(list)
    }
}
