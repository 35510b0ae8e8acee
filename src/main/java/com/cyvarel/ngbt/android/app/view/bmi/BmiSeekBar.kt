/*
 * SeekBar used as a BMI marker. Its thumb is a generated diamond bitmap colored by BMI category,
 * and a text label is painted beside the thumb. setBmi turns a BMI into a percentage of the range
 * from startBmi across sumBmi and rebuilds the thumb, so the border fields must be set before
 * setBmi for the color to be right. onDraw paints the label after the bar, moves it to the other
 * side of the thumb near the screen edge, and applies negative margins so the bar overlaps its
 * neighbor.
 */
package com.cyvarel.ngbt.android.app.view.bmi

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.obtainStyledAttributes
import com.cyvarel.ngbt.android.app.utils.DecimalUtils
import com.cyvarel.ngbt.android.app.utils.LocaleUtils
import com.thefinestartist.utils.ui.DisplayUtil
import java.util.Locale

class BmiSeekBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) :
        AppCompatSeekBar(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_THUMB_STROKE_WIDTH = 2
        /**
         * Used as a raw pixel size when the thumb_size attribute is missing.
         */
        private const val DEFAULT_THUMB_SIZE = 96
        private const val DEFAULT_THUMB_TEXT_PADDING = 20
        /**
         * The text size is thumbSize divided by this ratio, for example 96 / 1.8 ≈ 53.3 px.
         */
        private const val DEFAULT_THUMB_TEXT_RATIO = 1.8f
        private const val DEFAULT_THUMB_RTL_TEXT_PADDING = 10
    }

    var sumBmi = 0.0
    var startBmi = 0.0
    var underweightBorder = 0.0
    var healthyBorder = 0.0
    var overweightBorder = 0.0
    var obeseBorder = 0.0

    private var currentBmi = 0.0
    private var thumbSize = 0
    private var isTextDrawOnTop = false
    private var textRatio = 0f
    private var text = String.EMPTY
    private var sideMargin = 0

    init {
        initAttributes(attrs)
        // Runs after initAttributes because it adjusts the size read there.
        correctThumbSize()
        sideMargin = resources.getDimensionPixelSize(R.dimen.margin_bmi)
        // At this point every border is still 0, and 0 < 0 is false, so the first thumb takes the
        // last category color.
        initThumb()
    }

    fun setBmi(bmi: Double) {
        currentBmi = bmi
        // For example, BMI 25 with startBmi 15 and sumBmi 25 gives (10 / 25) × 100 = 40.
        val value = DecimalUtils.roundToInt((bmi - startBmi) / sumBmi * 100)
        // The thumb is rebuilt before the progress changes so that it carries the new category
        // color.
        initThumb()
        super.setProgress(value)
    }

    fun setText(text: String) {
        // The label is upper-cased in the default locale and redrawn on the next draw.
        this.text = text.toUpperCase(Locale.getDefault())
        invalidate()
    }

    private fun initAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.BmiSeekBar) { typedArray ->
            thumbSize = typedArray.getDimensionPixelSize(R.styleable.BmiSeekBar_thumb_size, DEFAULT_THUMB_SIZE)
            isTextDrawOnTop = typedArray.getBoolean(R.styleable.BmiSeekBar_isTextDrawOnTop, false)
            textRatio = typedArray.getFloat(R.styleable.BmiSeekBar_textRatio, DEFAULT_THUMB_TEXT_RATIO)
        }
    }

    private fun correctThumbSize() {
        // An even size keeps the half-size diamond vertices on whole pixels, so 97 becomes 98.
        if (thumbSize % 2 != 0) ++thumbSize
    }

    private fun initThumb() {
        thumb = BitmapDrawable(resources, drawThumbBitmap())
    }

    // Diamond-shaped thumb filled with the BMI category color and outlined in white
    private fun drawThumbBitmap(): Bitmap {
        // The bitmap is twice the thumb size per side, and the diamond joins the edge midpoints of
        // a centered thumbSize square. With a size of 96 the vertices are (96,48), (144,96),
        // (96,144) and (48,96).
        val diagonalThumbSize = thumbSize * 2
        val bitmap = Bitmap.createBitmap(diagonalThumbSize, diagonalThumbSize, Bitmap.Config.ARGB_8888)
        val path = Path().apply {
            moveTo(thumbSize.toFloat(), thumbSize / 2.toFloat())
            lineTo(thumbSize / 2 * 3.toFloat(), thumbSize.toFloat())
            lineTo(thumbSize.toFloat(), thumbSize / 2 * 3.toFloat())
            lineTo(thumbSize / 2.toFloat(), thumbSize.toFloat())
            close()
        }

        // One Paint is reused: first it fills the diamond with the category color, then it strokes
        // the same path in white over the fill.
        val rect = Paint().apply {
            color = getThumbColor()
            style = Paint.Style.FILL
        }

        val canvas = Canvas(bitmap)
        canvas.drawPath(path, rect)
        rect.apply {
            // A 2 dp stroke is converted to pixels, for example 6 px at density 3.
            strokeWidth = (DEFAULT_THUMB_STROKE_WIDTH * resources.displayMetrics.density)
            color = Color.WHITE
            style = Paint.Style.STROKE
        }

        canvas.drawPath(path, rect)
        canvas.drawPath(path, rect)
        return bitmap
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        drawText(c)
        setUpLayoutParams()
    }

    private fun drawText(canvas: Canvas) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = (thumbSize / textRatio)
        paint.color = ContextCompat.getColor(context, R.color.txt_color1)

        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)

        // A label on top sits at text height plus a padding of 20, or 10 in RTL. Otherwise it sits
        // near the bottom of the 2 × thumbSize area, at 172 for a size of 96.
        val yTextPos = if (isTextDrawOnTop) bounds.height() + getDefaultTextThumbPadding(LocaleUtils.isRtlLocale()) else thumbSize * 2 - 20
        val xTextPos = calculateTextX(bounds.width())
        canvas.drawText(text, xTextPos.toFloat(), yTextPos.toFloat(), paint)
    }

    // Moves the text to the other side of the thumb when it would run past the screen edge
    private fun calculateTextX(textWidth: Int): Double {
        // The progress fraction is placed along the width minus both side margins, then shifted by
        // thumbSize and one margin, and mirrored in RTL. With max 100, progress 40, width 1000 and
        // margin 20, the result is 0.4 × 960 + 96 + 20 = 500.
        var x: Double = max.toDouble()
        val y = progress.toDouble()
        val w = width.toDouble() - (sideMargin * 2)
        var pos = (if (LocaleUtils.isRtlLocale()) x - y else y) / x * w + thumbSize + sideMargin
        if (pos + textWidth >= DisplayUtil.getWidth() - sideMargin) {
            pos = pos - textWidth.toDouble() - thumbSize * 2.toDouble()
        }
        return pos
    }

    /**
     * The first border that the BMI is below picks the color, and a BMI at or above obeseBorder
     * gets the class 3 color. With borders 18.5, 25, 30 and 35, a BMI of 27 is overweight.
     */
    private fun getThumbColor() = ContextCompat.getColor(context,
            when {
                currentBmi < underweightBorder -> R.color.bmi_underweight
                currentBmi < healthyBorder -> R.color.bmi_healty
                currentBmi < overweightBorder -> R.color.bmi_overweight
                currentBmi < obeseBorder -> R.color.bmi_obesity
                else -> R.color.bmi_class_3_obesity
            }
    )

    private fun setUpLayoutParams() {
        // The cast requires the parent to be a RelativeLayout.
        val param = layoutParams as RelativeLayout.LayoutParams

        if (!isTextDrawOnTop) {
            // A negative margin of thumbSize pulls the bar into the view above it; a bar with its
            // text on top is pulled toward the view below instead.
            param.setMargins(param.leftMargin, -thumbSize, param.rightMargin, param.bottomMargin)
        } else {
            param.setMargins(param.leftMargin, param.topMargin, param.rightMargin, -thumbSize)
        }
        layoutParams = param
    }

    private fun getDefaultTextThumbPadding(isRtlLocale: Boolean): Int {
        return if (!isRtlLocale) DEFAULT_THUMB_TEXT_PADDING else DEFAULT_THUMB_RTL_TEXT_PADDING
    }
}
