// Stand-in for MPAndroidChart v3.1.0: LineChartRenderer, a line through the entries in x order, optionally
// filled below, with a circle (and hole) on each entry.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class LineChartRenderer extends DataRenderer {
    private final LineChart mChart;
    private final float density;

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        density = chart.getResources().getDisplayMetrics().density;
        mValuePaint.setTextSize(density * 9f);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void drawData(Canvas c) {
        for (LineDataSet dataSet : mChart.getData().getDataSets()) {
            List<float[]> points = points(dataSet);
            if (points.isEmpty()) {
                continue;
            }
            Path line = new Path();
            line.moveTo(points.get(0)[0], points.get(0)[1]);
            for (float[] point : points) {
                line.lineTo(point[0], point[1]);
            }
            if (dataSet.isDrawFilledEnabled()) {
                float bottom = mViewPortHandler.getContentRect().bottom;
                Path fill = new Path(line);
                fill.lineTo(points.get(points.size() - 1)[0], bottom);
                fill.lineTo(points.get(0)[0], bottom);
                fill.close();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(dataSet.getFillColor());
                mRenderPaint.setAlpha(85);
                c.drawPath(fill, mRenderPaint);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(dataSet.getLineWidth() * density);
            mRenderPaint.setColor(dataSet.getColor());
            c.drawPath(line, mRenderPaint);
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (float[] point : points) {
                mRenderPaint.setColor(dataSet.getCircleColor());
                c.drawCircle(point[0], point[1], dataSet.getCircleRadius() * density, mRenderPaint);
                if (dataSet.isDrawCircleHoleEnabled()) {
                    mRenderPaint.setColor(dataSet.getCircleHoleColor());
                    c.drawCircle(point[0], point[1], dataSet.getCircleRadius() * density / 2, mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        for (LineDataSet dataSet : mChart.getData().getDataSets()) {
            if (!dataSet.isDrawValuesEnabled()) {
                continue;
            }
            ValueFormatter formatter = dataSet.getValueFormatter() != null ? dataSet.getValueFormatter() : mChart.getDefaultValueFormatter();
            for (Entry entry : dataSet.getValues()) {
                float[] point = mChart.toPixel(entry.getX(), entry.getY() * mAnimator.getPhaseY());
                // Labels take the data set's line colour here. MPAndroidChart uses the data set's
                // value text colour, which is black by default.
                drawValue(c, formatter.getFormattedValue(entry.getY()), point[0],
                        point[1] - dataSet.getCircleRadius() * density - 2 * density, dataSet.getColor());
            }
        }
    }

    private List<float[]> points(LineDataSet dataSet) {
        List<Entry> entries = new ArrayList<>(dataSet.getValues());
        // Entries are joined in x order here even when the list is not sorted. MPAndroidChart
        // expects a list already sorted by x and joins the entries in list order.
        entries.sort(Comparator.comparingDouble(Entry::getX));
        List<float[]> points = new ArrayList<>();
        for (Entry entry : entries) {
            points.add(mChart.toPixel(entry.getX(), entry.getY() * mAnimator.getPhaseY()));
        }
        return points;
    }
}
