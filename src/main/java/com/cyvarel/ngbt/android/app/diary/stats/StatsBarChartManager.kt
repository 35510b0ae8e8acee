/*
 * Draws a weekly bar chart comparing consumed calories with goal calories, using MPAndroidChart.
 * initBarChart applies fixed styling, both axes and the legend. drawChartData turns a StatsEntity
 * into two entry lists. On the first call it builds two coloured data sets; on later calls it
 * swaps new values into those sets. Both paths regroup the sets side by side, so each day takes up
 * one x unit under its weekday label.
 */
package com.cyvarel.ngbt.android.app.diary.stats

import android.content.Context
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.entity.StatsEntity
import com.cyvarel.ngbt.android.app.utils.date.DateFormatUtils

class StatsBarChartManager {

    /**
     * Makes the chart a static picture with no touch, drag or scaling, and drops the right axis
     * and the description. The left axis is the only value axis left.
     */
    fun initBarChart(context: Context, barChart: BarChart) {
        barChart.setDragEnabled(false)

        val rAxis = barChart.axisRight
        rAxis.isEnabled = false

        val description = barChart.description
        description.isEnabled = false

        barChart.setDrawBarShadow(false)
        barChart.setDrawValueAboveBar(false)
        barChart.setTouchEnabled(false)
        barChart.setScaleEnabled(false)
        barChart.setDrawGridBackground(false)

        initXAxis(context, barChart)
        initYAxis(context, barChart)
        initLegend(context, barChart)
    }

    fun drawChartData(context: Context, barChart: BarChart, statsEntity: StatsEntity) {
        // Each entry's x is the item's position in weeklyGoalsStatEntities, so list order decides
        // which weekday label a pair falls under. Both lists share x values, which lets the daily
        // and goal bars pair up.
        val yVals1: ArrayList<BarEntry> = ArrayList()
        val yVals2: ArrayList<BarEntry> = ArrayList()
        statsEntity.weeklyGoalsStatEntities.forEachIndexed { index, weeklyGoalsStatEntity ->
            yVals1.add(BarEntry(index.toFloat(), weeklyGoalsStatEntity.dailyCalories))
            yVals2.add(BarEntry(index.toFloat(), weeklyGoalsStatEntity.goalCalories))
        }

        //check if chart already has data then just update it
        if (barChart.data != null && barChart.data.dataSetCount > 0) {
            // This path assumes set 0 holds daily values and set 1 holds goal values, the order in
            // which setChartData creates them.
            updateChartData(barChart, yVals1, yVals2)
        } else {
            setChartData(context, barChart, yVals1, yVals2)
        }
    }

    /**
     * Seven labels span the range 0 to 7 and are centred between ticks. The formatter maps each
     * one-unit slot to the short weekday at that index.
     */
    private fun initXAxis(context: Context, barChart: BarChart) {
        val labelsList = DateFormatUtils.getShortWeekdays()
        val xAxis = barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = ContextCompat.getColor(context, R.color.bar_chart_dates_color)
        xAxis.labelCount = X_LABELS_COUNT
        xAxis.axisMinimum = MIN_AXIS_VALUE
        xAxis.axisMaximum = MAX_X_AXIS_VALUE
        xAxis.valueFormatter = IndexAxisValueFormatter(labelsList)
        xAxis.setDrawGridLines(false)
        xAxis.setCenterAxisLabels(true)
    }

    private fun initYAxis(context: Context, barChart: BarChart) {
        val yAxis = barChart.axisLeft
        // The axis starts at zero. spaceTop adds headroom above the tallest bar, which the library
        // treats as a percentage of the axis range.
        yAxis.spaceTop = Y_LABELS_SPACE_TOP
        yAxis.labelCount = Y_LABELS_COUNT
        yAxis.axisMinimum = MIN_AXIS_VALUE
        yAxis.textColor = ContextCompat.getColor(context, R.color.edit_text_hint)
        yAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
    }

    private fun initLegend(context: Context, barChart: BarChart) {
        val legend = barChart.legend
        legend.formSize = LEGEND_FORM_SIZE // set the size of the legend forms/shapes
        legend.textSize = LEGEND_TEXT_SIZE
        legend.xEntrySpace = LEGEND_X_ENTRY_SPACE
        legend.form = Legend.LegendForm.SQUARE
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.textColor = ContextCompat.getColor(context, R.color.edit_text_hint)
    }

    private fun setChartData(
        context: Context,
        chart: BarChart,
        yValsDaily: List<BarEntry>,
        yValsGoal: List<BarEntry>
    ) {
        val dailyBarSet = getBarDataSet(
            context = context,
            yVals = yValsDaily,
            dataSetNameRes = R.string.actually_consumed,
            dataSetColorRes = R.color.primary
        )

        val goalBarSet = getBarDataSet(
            context = context,
            yVals = yValsGoal,
            dataSetNameRes = R.string.recommended_goal,
            dataSetColorRes = R.color.tab_indicator
        )
        // Consumed comes first and goal second, the order updateChartData relies on. barWidth is
        // set before grouping because groupBars lays groups out using the current bar width.
        val data = BarData(arrayListOf(dailyBarSet, goalBarSet))
        data.barWidth = DEFAULT_BAR_WIDTH
        chart.data = data
        groupBarChartData(chart)
    }

    /**
     * A set that is missing or is not a BarDataSet is left untouched, because of the safe cast.
     */
    private fun updateChartData(
        chart: BarChart,
        yValsDaily: List<BarEntry>,
        yValsGoal: List<BarEntry>
    ) {
        (chart.data.getDataSetByIndex(DAILY_CALORIES_DATA_SET_INDEX) as? BarDataSet)
            ?.values = yValsDaily
        (chart.data.getDataSetByIndex(GOAL_CALORIES_DATA_SET_INDEX) as? BarDataSet)
            ?.values = yValsGoal
        // Bounds are recomputed first. Grouping runs again because the new entries arrive at
        // integer x values and must be shifted into the side-by-side layout. Then the chart
        // recalculates and redraws.
        chart.data.notifyDataChanged()
        groupBarChartData(chart)
        chart.notifyDataSetChanged()
        chart.invalidate()
    }

    private fun getBarDataSet(
        context: Context,
        yVals: List<BarEntry>,
        dataSetNameRes: Int,
        dataSetColorRes: Int
    ): BarDataSet {
        val barDataSet = BarDataSet(yVals, context.getString(dataSetNameRes))

        barDataSet.setDrawValues(false)
        barDataSet.color = ContextCompat.getColor(context, dataSetColorRes)
        return barDataSet
    }

    private fun groupBarChartData(chart: BarChart) {
        chart.groupBars(DEFAULT_GROUP_BAR_POSITION, DEFAULT_GROUP_SPACE, DEFAULT_BAR_SPACE)
    }

    companion object {
        private const val LEGEND_FORM_SIZE = 9f
        private const val LEGEND_TEXT_SIZE = 11f
        private const val LEGEND_X_ENTRY_SPACE = 4f

        private const val X_LABELS_COUNT = 7
        private const val Y_LABELS_COUNT = 8
        private const val Y_LABELS_SPACE_TOP = 15f

        private const val MIN_AXIS_VALUE = 0f
        private const val MAX_X_AXIS_VALUE = 7f

        private const val DAILY_CALORIES_DATA_SET_INDEX = 0
        private const val GOAL_CALORIES_DATA_SET_INDEX = 1

        /**
         * Group width is 2 × (0.16 + 0.12) + 0.44 = 1.0, so each day's pair fills one x unit and
         * seven days span the 0–7 axis. Changing one of these values alone makes the groups drift
         * from their labels.
         */
        private const val DEFAULT_BAR_WIDTH = 0.16f
        private const val DEFAULT_GROUP_SPACE = 0.44f
        private const val DEFAULT_BAR_SPACE = 0.12f
        private const val DEFAULT_GROUP_BAR_POSITION = 0f
    }
}
