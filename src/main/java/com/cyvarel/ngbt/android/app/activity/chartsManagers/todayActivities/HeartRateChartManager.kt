/*
 * Draws a horizontal bar chart of heart-rate zone durations, with one bar per model in list order.
 * Each bar is its own data set, so it carries its own color, label and value formatter. drawChart
 * is the only public method: it sets up a display-only chart with a custom renderer and hidden
 * axes, builds the data, then animates and redraws. Building the data also sets the value-axis
 * maximum from the largest value, and zero values are drawn as slivers sized from that maximum.
 */
package com.cyvarel.ngbt.android.app.activity.chartsManagers.todayActivities

import android.content.Context

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.activity.fitbit.today.model.HearteRateChartModel
import com.cyvarel.ngbt.android.app.enums.HeartRateType
import com.cyvarel.ngbt.android.app.extensions.contains

import java.util.concurrent.TimeUnit

class HeartRateChartManager(val context: Context) {

    companion object {
        private const val BAR_WIDTH = 0.9f
        private const val DEFAULT_EMPTY_VALUE = 0f
        private const val Y_AXIS_DEFAULT_MAX_VALUE = 10f
        private const val Y_AXIS_MAXIMUM_MULTIPLICATOR = 1.5f
        private const val Y_AXIS_MAXIMUM_CUSTOM_MULTIPLICATOR = 3f
        private const val X_AXIS_ANIMATION_DURATION = 3000
        private const val Y_AXIS_MINIMUM = 0f
        private const val MINS_IN_HOUR = 60f
        /**
         * Zero values are plotted at this fraction of the axis maximum, so an empty zone still
         * shows a sliver of bar. With a maximum of 150, the sliver is 0.15.
         */
        private const val EMPTY_BAR_VALUE_MULTIPLICATOR = 0.001f
        private const val SPACE = " "
        /**
         * A single backslash, placed between the duration text and the zone label in each bar's
         * value text.
         */
        private const val VALUE_SPLITTER = "\\"
    }

    /**
     * Each call sets up the chart again and replaces its data, so it can be called repeatedly with
     * new lists.
     */
    fun drawChart(chart: HorizontalBarChart, fitbitHeartRateList: List<HearteRateChartModel>) {
        initChart(chart)

        chart.data = createBarData(chart, fitbitHeartRateList)
        // Makes the chart recompute its bounds from the new data before the animation and the
        // redraw.
        chart.notifyDataSetChanged()

        // The duration is in milliseconds, so the bars grow over three seconds.
        chart.animateY(X_AXIS_ANIMATION_DURATION)

        chart.invalidate()
    }

    private fun initChart(chart: HorizontalBarChart) {
        // The renderer is replaced on every draw.
        chart.renderer = FitbitHorizontalBarChartRenderer(chart, chart.animator, chart.viewPortHandler)
        chart.isDragEnabled = false
        chart.axisRight.isEnabled = false
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setDrawValueAboveBar(true)

        chart.setTouchEnabled(false)
        chart.setScaleEnabled(false)

        initYAxis(chart)

        initXAxis(chart)
    }

    private fun initXAxis(chart: HorizontalBarChart) {
        chart.xAxis.setDrawGridLines(false)
        chart.xAxis.setDrawAxisLine(false)
        chart.xAxis.setDrawLabels(false)
    }

    private fun initYAxis(chart: HorizontalBarChart) {
        // Bars start from 0 on the value axis.
        chart.axisLeft.axisMinimum = Y_AXIS_MINIMUM
        chart.axisLeft.setDrawZeroLine(false)
        chart.axisLeft.setDrawGridLines(false)
        chart.axisLeft.setDrawLabels(false)
        chart.axisLeft.setDrawAxisLine(false)
    }

    private fun createBarData(chart: HorizontalBarChart, fitbitHeartRateList: List<HearteRateChartModel>): BarData {

        val dataSetList = configBarDataSet(chart, fitbitHeartRateList)

        return BarData(dataSetList).apply {
            barWidth = BAR_WIDTH
        }
    }

    private fun configBarDataSet(
            chart: HorizontalBarChart,
            fitbitHeartRateList: List<HearteRateChartModel>)
            : List<IBarDataSet> {

        var colorLabel: BarDataSet

        val barDataSetList = arrayListOf<IBarDataSet>()
        // This must run before the loop. It also sets the axis maximum, and the zero-value slivers
        // are sized against that maximum.
        val defaultValue = getDefaultValue(chart, fitbitHeartRateList)

        // Each model gets a single-entry data set at x = index. The first model is therefore the
        // bar at position 0, and colors and labels stay per bar.
        fitbitHeartRateList.forEachIndexed { index, model ->

            val entries = ArrayList<BarEntry?>()

            entries.add(BarEntry(index.toFloat(), setEntryValue(model.value, defaultValue)))

            val labelColor = ContextCompat.getColor(context, model.heartRateBarConfig.colorRes)

            val dataSetLabel = getDataSetLabel(model)

            colorLabel = BarDataSet(entries, dataSetLabel).apply {
                color = labelColor
                // The formatter keeps a reference to this data set so it can read the label when
                // the value is drawn.
                valueFormatter = getValueFormatter(this, model.isValueEmpty)
            }

            barDataSetList.add(colorLabel)
        }

        return barDataSetList
    }

    private fun setYAxisMaximum(chart: HorizontalBarChart, maximum: Float) {
        chart.axisLeft.resetAxisMaximum()
        chart.axisLeft.axisMaximum = maximum
    }

    /**
     * Produces the duration text, then a backslash, then the label. For a model flagged as empty,
     * it formats 0 instead of the sliver value actually plotted, so the placeholder size never
     * appears as a number.
     */
    private fun getValueFormatter(dataSet: BarDataSet, isValueEmpty: Boolean): ValueFormatter {
        return object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val newValue = if (isValueEmpty) DEFAULT_EMPTY_VALUE else value
                return getValueText(newValue) + VALUE_SPLITTER + dataSet.label
            }
        }
    }

    /**
     * Values are treated as minutes. For example, 45 gives minutes only, exactly 60 gives hours
     * only, and 90 goes to getCombinedValue.
     */
    private fun getValueText(value: Float): String = when {
        value / MINS_IN_HOUR < 1 -> getMinutesValue(value)
        value / MINS_IN_HOUR > 1 -> getCombinedValue(value)
        else -> getHourValue(value)
    }

    /**
     * Shows only the remainder past whole hours: for 90, that is 90 - 1 * 60 = 30. Fractional
     * minutes are dropped by toLong and toInt.
     */
    private fun getMinutesValue(value: Float): String =
            context.getString(R.string.string_format_decimal,
                    (value - TimeUnit.MINUTES.toHours(value.toLong()) * MINS_IN_HOUR).toInt())
            .plus(SPACE)
            .plus(context.getString(R.string.fitbit_heart_rate_minutes_short))

    /**
     * Counts whole hours by truncation, so both 90 and 119 become 1.
     */
    private fun getHourValue(value: Float): String =
            context.getString(R.string.string_format_decimal, (TimeUnit.MINUTES.toHours(value.toLong())))
                    .plus(SPACE)
                    .plus(context.getString(R.string.fitbit_heart_rate_hours_short))

    /**
     * A multiple of 60, such as 120, shows hours only. Otherwise the hours text is followed by the
     * remaining minutes, so 90 shows the 1-hour text and then the 30-minute text.
     */
    private fun getCombinedValue(value: Float): String =
            if (value % MINS_IN_HOUR == 0f)
                getHourValue(value)
            else
                getHourValue(value)
                    .plus(SPACE)
                    .plus(getMinutesValue(value))

    /**
     * CUSTOM zones get a title formatted with their customMin and customMax. Other zones use the
     * name resource from their bar config.
     */
    private fun getDataSetLabel(heartRateChartModel: HearteRateChartModel): String =
        if (heartRateChartModel.type == HeartRateType.CUSTOM)
            context.getString(R.string.custom_heart_rate_title,
                    heartRateChartModel.customMin, heartRateChartModel.customMax)
        else
            context.getString(heartRateChartModel.heartRateBarConfig.chartNameRes)

    /**
     * Sets the axis maximum with headroom over the largest value: 1.5 times it, or 3 times if any
     * model is CUSTOM. For a largest value of 100, that gives 150 or 300. When the list is empty
     * or every value is 0, the maximum is 10. The method returns one thousandth of the maximum as
     * the plotted size for zero bars.
     */
    private fun getDefaultValue(chart: HorizontalBarChart, fitbitHeartRateList: List<HearteRateChartModel>): Float {
        val isCustom = fitbitHeartRateList.contains { it.type == HeartRateType.CUSTOM }
        val maxValue = fitbitHeartRateList.maxByOrNull { it.value }?.value ?: 0
        val multiplicator = if (isCustom) Y_AXIS_MAXIMUM_CUSTOM_MULTIPLICATOR else Y_AXIS_MAXIMUM_MULTIPLICATOR
        val defaultMaxValue = if (maxValue == 0) Y_AXIS_DEFAULT_MAX_VALUE else maxValue * multiplicator
        setYAxisMaximum(chart, defaultMaxValue)
        return defaultMaxValue * EMPTY_BAR_VALUE_MULTIPLICATOR
    }

    /**
     * Only exactly 0 is replaced; any other value is plotted as it is.
     */
    private fun setEntryValue(value: Int, defaultValue: Float) = if (value == 0) defaultValue else value.toFloat()
}
