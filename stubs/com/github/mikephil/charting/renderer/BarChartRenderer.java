// Stand-in for MPAndroidChart v3.1.0: BarChartRenderer, one rectangle per entry, its value above it.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class BarChartRenderer extends DataRenderer {
    protected final BarChart mChart;

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mValuePaint.setTextSize(chart.getResources().getDisplayMetrics().density * 9f);
    }

    @Override
    public void drawData(Canvas c) {
        float halfWidth = mChart.getData().getBarWidth() / 2;
        for (IBarDataSet dataSet : mChart.getData().getDataSets()) {
            List<BarEntry> values = dataSet.getValues();
            for (int index = 0; index < values.size(); index++) {
                BarEntry entry = values.get(index);
                if (entry == null) {
                    continue;
                }
                RectF bar = barRect(entry, halfWidth);
                if (mChart.isDrawBarShadowEnabled()) {
                    RectF content = mViewPortHandler.getContentRect();
                    // Shadows here are translucent black. MPAndroidChart paints them in the data
                    // set's bar shadow colour, which is light grey by default.
                    mRenderPaint.setColor(Color.argb(40, 0, 0, 0));
                    c.drawRect(mChart.isHorizontal() ? new RectF(content.left, bar.top, content.right, bar.bottom)
                            : new RectF(bar.left, content.top, bar.right, content.bottom), mRenderPaint);
                }
                mRenderPaint.setColor(dataSet.getColor(index));
                c.drawRect(bar, mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        float halfWidth = mChart.getData().getBarWidth() / 2;
        for (IBarDataSet dataSet : mChart.getData().getDataSets()) {
            if (!dataSet.isDrawValuesEnabled()) {
                continue;
            }
            ValueFormatter formatter = dataSet.getValueFormatter() != null ? dataSet.getValueFormatter() : mChart.getDefaultValueFormatter();
            List<BarEntry> values = dataSet.getValues();
            for (int index = 0; index < values.size(); index++) {
                BarEntry entry = values.get(index);
                if (entry != null) {
                    // Value labels take the bar's colour here. MPAndroidChart draws them in the
                    // data set's value text colour, which is black by default.
                    drawValueAtBarEnd(c, formatter.getFormattedValue(entry.getY()), barRect(entry, halfWidth), dataSet.getColor(index));
                }
            }
        }
    }

    protected void drawValueAtBarEnd(Canvas c, String text, RectF bar, int color) {
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        float gap = mValuePaint.getTextSize() / 2;
        float y = mChart.isDrawValueAboveBarEnabled() ? bar.top - gap : bar.top + gap + mValuePaint.getTextSize();
        drawValue(c, text, bar.centerX(), y, color);
    }

    private RectF barRect(BarEntry entry, float halfWidth) {
        float[] from = mChart.toPixel(entry.getX() - halfWidth, 0f);
        float[] to = mChart.toPixel(entry.getX() + halfWidth, entry.getY() * mAnimator.getPhaseY());
        return new RectF(Math.min(from[0], to[0]), Math.min(from[1], to[1]), Math.max(from[0], to[0]), Math.max(from[1], to[1]));
    }
}
