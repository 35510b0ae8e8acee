/*
 * Draws weight history on a line chart. The constructor styles the axes and chart once. Each
 * updateData call picks a period handler by the graph's period type, lets it set the x-axis labels
 * and spacing, and then builds the points. Each weight record becomes a point whose x is the
 * handler's index for its date and whose y is either the weight (in stones for British units) or
 * the total weight loss. Two data sets share the same points: a filled line through all of them,
 * and a transparent line whose circles mark the Fitbit records.
 */
package com.cyvarel.ngbt.android.app.weight.child.graph.chart

import android.content.Context

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.network.entity.WeightEntity
import com.cyvarel.ngbt.android.app.utils.MeasurementUnitUtils
import com.cyvarel.ngbt.android.app.weight.child.graph.WeightGraphData
import com.cyvarel.ngbt.android.app.weight.child.graph.enums.GraphPeriodType
import com.cyvarel.ngbt.android.app.weight.child.graph.enums.GraphWeightType

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class LineChartManager(
    private val context: Context,
    private val chart: LineChart) {

    companion object {
        /**
         * Passed with force set, so the left axis shows exactly this many evenly spaced labels.
         */
        private const val Y_LABELS_COUNT = 13
        private const val MAX_Y = 5f
        private const val MIN_Y = 1f
        private const val MIN_AXIS_VALUE = 0f
        private const val MIN_WEIGHT_Y = 0f
        private const val MIN_WEIGHT_LOSS_Y = 0
        private const val MAX_WEIGHT_Y = 50f
        private const val MAX_WEIGHT_LOSS_Y = 60
        private const val MIN_WEIGHT_Y_FOR_RESIZING = 15f
        private const val DEFAULT_VALUE = 1f
        private const val CIRCLE_RADIUS = 4f
        private const val LINE_WIDTH = 2f
    }

    /**
     * Handlers are created once and reused; the month handler needs the context for its label
     * strings. If a period type is missing here, the x-axis is left untouched and every point is
     * placed at index 0.
     */
    private val chartHandlerMap: Map<GraphPeriodType, LineChartHandler> =
        mapOf(
            GraphPeriodType.WEEK to WeekLineChartHandler(),
            GraphPeriodType.MONTH to MonthLineChartHandler(context),
            GraphPeriodType.YEAR to YearLineChartHandler()
        )

    /**
     * Styling runs once here; later updateData calls change only axis ranges, labels and data.
     */
    init {
        initXAxis()
        initYAxis()
        initChart()
    }

    private data class Entries(val allEntries: List<Entry>, val fitbitEntries: List<Entry>)

    fun updateData(graphData: WeightGraphData) {
        if (graphData.weightType == GraphWeightType.WEIGHT_LOSS) {
            // Mutates the records themselves, so the clamped values stay in graphData after this
            // call.
            preventOutOfBounds(graphData)
        }
        val chartHandler = chartHandlerMap[graphData.periodType]
        chartHandler?.updateXAxis(chart.xAxis, graphData.selectedDate)

        chartHandler?.getXValues(graphData)?.let {
            setXAxisMaxValue(it)
            chartHandler.setXAxisLabels(chart.xAxis, it)
        }
        val lineData = configureLineData(graphData)
        chart.data = lineData
        chart.invalidate()
    }

    private fun initChart() {
        chart.apply {
            description.isEnabled = false
            setNoDataText(String.EMPTY)
            axisRight.isEnabled = false
            legend.isEnabled = false
            setDrawGridBackground(false)
            isTouchEnabled = false
            setScaleEnabled(false)
        }
    }

    private fun initXAxis() {
        chart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            textColor = ContextCompat.getColor(context, R.color.txt_color6)
            axisMinimum = MIN_AXIS_VALUE
        }
    }

    private fun initYAxis() {
        chart.axisLeft.apply {
            axisMinimum = MIN_AXIS_VALUE
            textColor = ContextCompat.getColor(context, R.color.txt_color2)
            setLabelCount(Y_LABELS_COUNT, true)
            setDrawZeroLine(false)
            setDrawGridLines(false)
        }
    }

    private fun configureLineData(graphData: WeightGraphData): LineData {
        val yValues = getYValues(graphData)
        val yAllEntries = yValues.allEntries
        // The y-axis range is set from the same entries that are plotted, before the data sets are
        // built.
        updateYAxis(graphData.weightType, yAllEntries)

        val allEntriesLineDataSet = LineDataSet(yAllEntries, null)
        setLineAppearance(allEntriesLineDataSet)

        val yFitbitEntries = yValues.fitbitEntries
        // The Fitbit entries are the same Entry objects as in the full list, so their circles sit
        // exactly on the points of the main line.
        val fitbitLineDataSet = LineDataSet(yFitbitEntries, null)
        setFitbitLineAppearance(fitbitLineDataSet)

        return LineData(listOf(allEntriesLineDataSet, fitbitLineDataSet))
    }

    // Clamps the total weight loss into the range shown on the weight loss axis
    private fun preventOutOfBounds(graphData: WeightGraphData) {
        graphData.data.forEach {
            it.totalWeightLoss = it.totalWeightLoss.coerceAtLeast(MIN_WEIGHT_LOSS_Y)
            // Example: -5 becomes 0 and 75 becomes 60; values in between are kept.
            if (it.totalWeightLoss > MAX_WEIGHT_LOSS_Y) {
                it.totalWeightLoss = it.totalWeightLoss.coerceAtMost(MAX_WEIGHT_LOSS_Y)
            }
        }
    }

    private fun updateYAxis(
        weightType: GraphWeightType,
        yAllEntries: List<Entry>
    ) {
        // Branch order matters. Weight loss gets the fixed 0 to 60 range even with no entries. The
        // empty case is caught before the branches that search for the largest or smallest entry.
        when {
            weightType == GraphWeightType.WEIGHT_LOSS -> {
                chart.axisLeft.axisMinimum = MIN_WEIGHT_LOSS_Y.toFloat()
                chart.axisLeft.axisMaximum = MAX_WEIGHT_LOSS_Y.toFloat()
            }
            yAllEntries.isEmpty() -> {
                chart.axisLeft.axisMinimum = MIN_WEIGHT_Y
                chart.axisLeft.axisMaximum = MAX_WEIGHT_Y
            }
            MeasurementUnitUtils.isBritishMeasurementUnit(context) -> {
                val maxEntry = yAllEntries.maxBy { it.y }
                configBritishMaxYAxisLabel(yAxis = chart.axisLeft, maxEntry = maxEntry)
                chart.axisLeft.axisMinimum = MIN_WEIGHT_Y
            }
            else -> {
                // For non-British units the top is left to the chart, and the bottom is set just
                // under the lowest value.
                chart.axisLeft.resetAxisMaximum()
                val minEntry = yAllEntries.minBy { it.y }
                chart.axisLeft.axisMinimum = getMinYAxis(minEntry = minEntry, maxEntry = yAllEntries.maxBy { it.y })
            }
        }
    }

    private fun configBritishMaxYAxisLabel(
        yAxis: YAxis,
        maxEntry: Entry?
    ) {
        // The elvis binds before the comparison, so a missing entry counts as 0 and gets the fixed
        // top. Example: a largest value of 12 stones gives a top of 15, while 18 stones lets the
        // chart pick the top.
        if (maxEntry?.y ?: 0f > MIN_WEIGHT_Y_FOR_RESIZING) {
            yAxis.resetAxisMaximum()
        } else {
            yAxis.axisMaximum = MIN_WEIGHT_Y_FOR_RESIZING
        }
    }

    // Leaves a larger gap below the lowest value when the values are spread widely
    private fun getMinYAxis(minEntry: Entry?, maxEntry: Entry?): Float {
        val valuesDiff = (maxEntry?.y ?: 0f) - (minEntry?.y ?: 0f)
        // Example: values from 70 to 73 differ by 3, so the bottom is 69; values from 70 to 80
        // differ by 10, so the bottom is 65.
        val offset = if (valuesDiff <= MAX_Y) {
            MIN_Y
        } else MAX_Y
        return (minEntry?.y ?: 0f) - offset
    }

    private fun setLineAppearance(line: LineDataSet) {
        line.apply {
            lineWidth = LINE_WIDTH
            circleRadius = CIRCLE_RADIUS
            setColor(ContextCompat.getColor(context, R.color.txt_color6))
            fillColor = ContextCompat.getColor(context, R.color.txt_color6)
            setCircleColor(ContextCompat.getColor(context, R.color.txt_color6))
            setDrawCircleHole(true)
            // Fills the area under the main line in the same colour as the line.
            setDrawFilled(true)
            setDrawValues(false)
        }
    }

    private fun setFitbitLineAppearance(lineDataSet: LineDataSet) {
        lineDataSet.apply {
            lineWidth = LINE_WIDTH
            circleRadius = CIRCLE_RADIUS
            // The line itself is transparent, so only the circles of this set show on top of the
            // main line.
            setColor(ContextCompat.getColor(context, android.R.color.transparent))
            circleHoleColor = ContextCompat.getColor(context, R.color.fitbit_circle_hole)
            setCircleColor(ContextCompat.getColor(context, R.color.fitbit_circle))
            setDrawCircleHole(true)
            setDrawCircleHole(true)
            setDrawValues(false)
        }
    }

    private fun getYValues(graphData: WeightGraphData): Entries {
        val entries = graphData.data
        val allEntries = ArrayList<Entry>()
        val fitbitEntries = ArrayList<Entry>()

        for (item in entries) {
            val calendar: Calendar = Calendar.getInstance().apply {
                // A record without a date is placed at the current time.
                time = item.date ?: Date()
            }
            val value = getValueFromType(item, graphData.weightType)
            // The x value is the handler's index for the record's date relative to the selected
            // date; for the week and month handlers this is hours since the start of the period.
            val index = chartHandlerMap[graphData.periodType]?.getIndex(calendar, graphData.selectedDate) ?: 0
            val entry = Entry(index.toFloat(), value.toFloat())
            allEntries.add(entry)
            if (item.isFromFitbit()) {
                fitbitEntries.add(entry)
            }
        }
        return Entries(allEntries, fitbitEntries)
    }

    private fun getValueFromType(item: WeightEntity, type: GraphWeightType): Double =
        if (type == GraphWeightType.BASIC) {
            // Only basic weight is converted to stones for British units; total weight loss is
            // used as stored.
            getValueDependentsOnMeasureSystem(item.value)
        } else item.totalWeightLoss.toDouble()

    private fun getValueDependentsOnMeasureSystem(value: Double) =
        if (MeasurementUnitUtils.isBritishMeasurementUnit(context)) {
            MeasurementUnitUtils.getStones(value).toDouble()
        } else value

    private fun setXAxisMaxValue(xAxisLabelsList: List<String>) {
        // Indices start at 0, so the last label sits at size - 1; for example, 168 labels give a
        // maximum of 167.
        chart.xAxis.axisMaximum = xAxisLabelsList.size - 1f
    }
}
