/*
 * Drives a vertical bar chart of one week activity's values, with one bar per value and that
 * value's key as the x label. The constructor styles the chart once. updateData then replaces the
 * data, the label formatter and the x-axis text color for each entity's activity type, and
 * redraws. Touch, drag, scaling, the legend, the description and the right axis are turned off, so
 * the chart only displays data.
 */
package com.cyvarel.ngbt.android.app.activity.chartsManagers.weekActivities

import android.content.Context

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.enums.FitbitActivityType
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.network.entity.WeekActivityEntity

import java.util.Locale

class BarChartManager(private val context: Context, private val chart: BarChart) {

    companion object {
        private const val GRANULARITY_VALUE = 1f
        private const val AXIS_MIN_VALUE = 0f
        private const val DEFAULT_BAR_WIDTH = 0.15f
        private const val SECONDS_IN_MINUTES = 60f
    }

    /**
     * Styling runs once here, so updateData only has to change what depends on the entity.
     */
    init {
        initXAxis()
        initYAxis()
        initChart()
    }

    fun updateData(entity: WeekActivityEntity) {
        chart.xAxis.apply {
            textColor = ContextCompat.getColor(context, entity.type.colorRes)
        }
        // Bars sit at x = index of each value, matching the label index. SLEEP_MINUTES values are
        // divided by 60, so 480 plots as 8; other types plot unchanged. The data set label is null
        // because the legend is hidden.
        chart.data = BarData(BarDataSet(entity.values.mapIndexed { index, s ->
            BarEntry(index.toFloat(), if (entity.type == FitbitActivityType.SLEEP_MINUTES) s.value / SECONDS_IN_MINUTES else s.value)
        }, null).apply {
            setBarAppearance(this, entity)
            // This runs while the data set is built, before it is assigned to the chart, so the
            // labels are in place for the redraw.
            setXAxisLabels(entity)
        }).apply {
            barWidth = DEFAULT_BAR_WIDTH
        }
        chart.invalidate()
    }

    private fun initXAxis() {
        chart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            // Granularity 1 keeps x labels at whole indexes, so each label lines up with one bar.
            granularity = GRANULARITY_VALUE
            isGranularityEnabled = true
            textColor = ContextCompat.getColor(context, R.color.txt_color6)
            setDrawGridLines(false)
        }
    }

    private fun setXAxisLabels(entity: WeekActivityEntity) {
        chart.xAxis.apply {
            // Label i is the uppercased UI name of value i's key, or an empty string when the key
            // is null.
            valueFormatter = IndexAxisValueFormatter(entity.values.map { it.key?.getUiName(context)?.toUpperCase(Locale.getDefault()) ?: String.EMPTY })
        }
    }

    private fun initYAxis() {
        chart.axisLeft.apply {
            textColor = ContextCompat.getColor(context, R.color.txt_color2)
            axisMinimum = AXIS_MIN_VALUE
            setDrawGridLines(true)
            setDrawZeroLine(true)
        }
    }

    private fun initChart() {
        chart.apply {
            description.isEnabled = false

            isDragEnabled = false
            legend.isEnabled = false
            axisRight.isEnabled = false
            setDrawGridBackground(false)
            setTouchEnabled(false)
            setScaleEnabled(false)
        }
    }

    private fun setBarAppearance(dataSet: BarDataSet, entity: WeekActivityEntity) {
        // All bars share one color taken from the activity type, the same color updateData gives
        // the x-axis text.
        dataSet.colors = listOf(ContextCompat.getColor(context, entity.type.colorRes))
        dataSet.setDrawValues(false)
    }
}
