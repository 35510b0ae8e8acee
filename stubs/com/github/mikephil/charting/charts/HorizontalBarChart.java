// Stand-in for MPAndroidChart v3.1.0: HorizontalBarChart, bars along the vertical axis growing to the right.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer;

public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected DataRenderer createRenderer() {
        return new HorizontalBarChartRenderer(this, getAnimator(), getViewPortHandler());
    }

    @Override
    public boolean isHorizontal() {
        return true;
    }
}
