// Stand-in for MPAndroidChart v3.1.0: HorizontalBarChartRenderer, bars grow to the right, values after their end.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class HorizontalBarChartRenderer extends BarChartRenderer {
    public HorizontalBarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawValueAtBarEnd(Canvas c, String text, RectF bar, int color) {
        mValuePaint.setTextAlign(Paint.Align.LEFT);
        float gap = mValuePaint.getTextSize() / 2;
        // Otherwise labels start at the bar's base; MPAndroidChart puts them just inside the bar's
        // end.
        float x = mChart.isDrawValueAboveBarEnabled() ? bar.right + gap : bar.left + gap;
        drawValue(c, text, x, bar.centerY() + mValuePaint.getTextSize() / 3, color);
    }
}
