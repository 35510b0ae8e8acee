package com.cyvarel.ngbt.android.app.activity.chartsManagers.todayActivities

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws each heart-rate bar's text, "value\label" as the chart's formatter gives it, as the value
 * followed by the zone's label.
 */
class FitbitHorizontalBarChartRenderer(chart: BarChart, animator: ChartAnimator, viewPortHandler: ViewPortHandler) :
    HorizontalBarChartRenderer(chart, animator, viewPortHandler) {

    override fun drawValue(c: Canvas, valueText: String, x: Float, y: Float, color: Int) {
        super.drawValue(c, valueText.replace(VALUE_SPLITTER, SEPARATOR), x, y, color)
    }

    companion object {
        private const val VALUE_SPLITTER = "\\"
        private const val SEPARATOR = "  "
    }
}
