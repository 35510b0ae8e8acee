// Stand-in for MPAndroidChart v3.1.0: BarLineChartBase, a chart View that holds its data and axes and draws them
// plainly: the data through its renderer, axis labels, and a legend of the data sets. No gestures.
package com.github.mikephil.charting.charts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final ChartAnimator animator = new ChartAnimator(animation -> postInvalidateOnAnimation());
    private final ValueFormatter defaultValueFormatter = new ValueFormatter() {
    };
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    protected T mData;
    private DataRenderer renderer;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground;
    private String noDataText = "No chart data available.";
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = createRenderer();
    }

    protected abstract DataRenderer createRenderer();

    /** Half a bar on each side of the x range, so bars at its ends fit. */
    protected float xRangePadding() {
        return 0f;
    }

    /** Bars grow from zero, so zero stays in the y range. */
    protected boolean isZeroInRange() {
        return false;
    }

    /** Horizontal charts run x downwards and y to the right. */
    public boolean isHorizontal() {
        return false;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
        invalidate();
    }

    /** Drops the data; the chart then shows its no-data text. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
    }

    public void animateY(int durationMillis) {
        animator.animateY(durationMillis);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public DataRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(DataRenderer renderer) {
        this.renderer = renderer;
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public ValueFormatter getDefaultValueFormatter() {
        return defaultValueFormatter;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    /** Pixel position of a value pair inside the content area. */
    public float[] toPixel(float x, float y) {
        RectF content = viewPortHandler.getContentRect();
        float xFraction = (x - xMin) / (xMax - xMin);
        float yFraction = (y - yMin) / (yMax - yMin);
        if (isHorizontal()) {
            return new float[] {content.left + yFraction * content.width(), content.top + xFraction * content.height()};
        }
        return new float[] {content.left + xFraction * content.width(), content.bottom - yFraction * content.height()};
    }

    /**
     * The touch is consumed but nothing is dragged, zoomed or highlighted, unlike the library,
     * whose touch listener does these.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Charts with touch, drag or scale on keep the gesture from the views behind them.
        return touchEnabled && (dragEnabled || scaleEnabled);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12 * density);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        computeRange();
        boolean legendShown = legend.isEnabled() && legend.getForm() != Legend.LegendForm.NONE;
        float labelHeight = 2 * xAxis.getTextSize() * density;
        float bottom = getHeight() - getPaddingBottom() - (legendShown ? 2 * legend.getTextSize() * density : 0);
        boolean xLabelsOnSide = isHorizontal();
        AxisBase sideAxis = xLabelsOnSide ? xAxis : axisLeft;
        AxisBase bottomAxis = xLabelsOnSide ? axisLeft : xAxis;
        float left = getPaddingLeft() + (shows(sideAxis) ? widestLabel(sideAxis) + 4 * density : 0);
        float right = getWidth() - getPaddingRight() - (shows(axisRight) && !xLabelsOnSide ? widestLabel(axisRight) + 4 * density : 0);
        viewPortHandler.setContent(left, getPaddingTop() + labelHeight / 2, right, bottom - (shows(bottomAxis) ? labelHeight : 0));
        RectF content = viewPortHandler.getContentRect();

        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        // X labels always go below the content whatever position the axis has, while the library's
        // default x-axis position is the top.
        drawAxis(canvas, xAxis, xMin, xMax, !xLabelsOnSide, false);
        if (axisLeft.isEnabled()) {
            drawAxis(canvas, axisLeft, yMin, yMax, xLabelsOnSide, false);
        }
        if (axisRight.isEnabled() && !xLabelsOnSide) {
            drawAxis(canvas, axisRight, yMin, yMax, false, true);
        }
        // The description is never drawn here, whereas the library draws its enabled description
        // text in the bottom-right corner.
        renderer.drawData(canvas);
        renderer.drawValues(canvas);
        if (legendShown) {
            drawLegend(canvas, getHeight() - getPaddingBottom() - legend.getTextSize() * density / 2);
        }
    }

    private void computeRange() {
        float padding = xRangePadding();
        xMin = xAxis.getAxisMinimum(mData.getXMin() - padding);
        xMax = xAxis.getAxisMaximum(mData.getXMax() + padding);
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        float dataYMin = isZeroInRange() ? Math.min(0f, mData.getYMin()) : mData.getYMin();
        float dataYMax = isZeroInRange() ? Math.max(0f, mData.getYMax()) : mData.getYMax();
        float range = dataYMax - dataYMin == 0f ? Math.max(1f, Math.abs(dataYMax)) : dataYMax - dataYMin;
        // Only the left axis's limits and space set the y range, and the right axis is drawn on
        // that same range; the library gives each axis its own range from the data sets that
        // depend on it.
        yMin = axisLeft.getAxisMinimum(dataYMin == 0f && isZeroInRange() ? 0f : dataYMin - range * 0.1f);
        yMax = axisLeft.getAxisMaximum(dataYMax + range * axisLeft.getSpaceTop() / 100f);
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
    }

    private boolean shows(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float widestLabel(AxisBase axis) {
        paint.setTextSize(axis.getTextSize() * density);
        float widest = 0f;
        boolean isX = axis == xAxis;
        for (float value : labelValues(axis, isX ? xMin : yMin, isX ? xMax : yMax)) {
            widest = Math.max(widest, paint.measureText(format(axis, value)));
        }
        return widest;
    }

    /** Grid lines and labels of an axis, its labels below the content or beside it (left or right). */
    private void drawAxis(Canvas canvas, AxisBase axis, float min, float max, boolean labelsBelow, boolean rightSide) {
        RectF content = viewPortHandler.getContentRect();
        boolean isX = axis == xAxis;
        List<Float> values = labelValues(axis, min, max);
        float interval = values.size() > 1 ? values.get(1) - values.get(0) : max - min;
        paint.setTextSize(axis.getTextSize() * density);
        paint.setStrokeWidth(density);
        for (float value : values) {
            float position = axis.isCenterAxisLabelsEnabled() ? value + interval / 2 : value;
            if (position > max) {
                continue;
            }
            float[] point = isX ? toPixel(position, yMin) : toPixel(xMin, position);
            float along = labelsBelow ? point[0] : point[1];
            if (axis.isDrawGridLinesEnabled() || (axis instanceof YAxis && value == 0f && ((YAxis) axis).isDrawZeroLineEnabled())) {
                paint.setColor(Color.LTGRAY);
                if (labelsBelow) {
                    canvas.drawLine(along, content.top, along, content.bottom, paint);
                } else {
                    canvas.drawLine(content.left, along, content.right, along, paint);
                }
            }
            if (shows(axis)) {
                paint.setColor(axis.getTextColor());
                if (labelsBelow) {
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(format(axis, value), along, content.bottom + paint.getTextSize() * 1.2f, paint);
                } else {
                    paint.setTextAlign(rightSide ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    float x = rightSide ? content.right + 2 * density : content.left - 2 * density;
                    canvas.drawText(format(axis, value), x, along + paint.getTextSize() / 3, paint);
                }
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            if (labelsBelow) {
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            } else {
                float x = rightSide ? content.right : content.left;
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
    }

    /** Label values: labelCount evenly spread when forced, else a rounded interval (at least the granularity). */
    private List<Float> labelValues(AxisBase axis, float min, float max) {
        List<Float> values = new ArrayList<>();
        int count = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            for (int index = 0; index < count; index++) {
                values.add(min + index * (max - min) / (count - 1));
            }
            return values;
        }
        double interval = (max - min) / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        interval = Math.round(interval / magnitude) * magnitude;
        if (interval / magnitude > 5) {
            interval = 10 * magnitude;
        }
        if (axis.isGranularityEnabled()) {
            interval = Math.max(interval, axis.getGranularity());
        }
        if (interval <= 0 || Double.isNaN(interval)) {
            values.add(min);
            return values;
        }
        for (double value = Math.ceil(min / interval) * interval; value <= max + interval * 1e-6; value += interval) {
            values.add((float) value);
        }
        return values;
    }

    private String format(AxisBase axis, float value) {
        ValueFormatter formatter = axis.getValueFormatter() != null ? axis.getValueFormatter() : defaultValueFormatter;
        return formatter.getFormattedValue(value);
    }

    private void drawLegend(Canvas canvas, float baseline) {
        float formSize = legend.getFormSize() * density;
        paint.setTextSize(legend.getTextSize() * density);
        paint.setTextAlign(Paint.Align.LEFT);
        float x = getPaddingLeft();
        for (IDataSet<? extends Entry> dataSet : mData.getDataSets()) {
            if (dataSet.getLabel() == null) {
                continue;
            }
            paint.setColor(dataSet.getColor());
            canvas.drawRect(x, baseline - formSize, x + formSize, baseline, paint);
            x += formSize + 2 * density;
            paint.setColor(legend.getTextColor());
            canvas.drawText(dataSet.getLabel(), x, baseline, paint);
            x += paint.measureText(dataSet.getLabel()) + legend.getXEntrySpace() * density;
        }
    }
}
