/*
 * Draws a square ring: a background oval and a progress arc whose sweep is proportional to a float
 * progress value. Colors, widths, start angle, range and cap style come from XML attributes and
 * later setters. Style fields reach the two Paint objects only through initPaints, so every setter
 * that changes them calls it before invalidate. The public Int progress and the drawn float
 * animationProgress are updated together, and animations drive the float through a private
 * overload that rounds it into the Int. At most one ValueAnimator is kept, and starting a new one
 * cancels the previous one.
 */
package com.cyvarel.ngbt.android.app.view.progress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.obtainStyledAttributes
import kotlin.math.min
import kotlin.math.roundToInt

class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_MAX = 100
        const val DEFAULT_MIN = 0
        const val DEFAULT_STROKE = 4f
        const val DEFAULT_START_ANGLE = -90f

        const val DEFAULT_ANIMATION_DURATION_MILLIS = 1000L

        private const val CIRCLE_DEGREES = 360f
    }

    /**
     * Holds the unclamped last requested value: with max 100, setProgress(150) draws a full
     * circle, yet getProgress returns 150.
     */
    private var progress: Int = 0

    /**
     * Holds the clamped value that is actually drawn; it is a float so animation frames move the
     * arc smoothly between whole numbers.
     */
    private var animationProgress: Float = 0f

    private var progressAnimator: ValueAnimator? = null

    var min: Int = DEFAULT_MIN

    var max: Int = DEFAULT_MAX

    private var startAngle = DEFAULT_START_ANGLE

    private var progressColor = Color.BLUE
    private var progressBackgroundColor = Color.DKGRAY

    private var progressWidth = DEFAULT_STROKE
    private var progressBackgroundWidth = DEFAULT_STROKE

    private var progressPaint = Paint(ANTI_ALIAS_FLAG)
    private var progressBackgroundPaint = Paint(ANTI_ALIAS_FLAG)

    private val rectF: RectF = RectF()

    private var isRoundCorners = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar) { typedArray ->
            isRoundCorners = typedArray.getBoolean(6, false)
            progressColor = typedArray.getInt(5, progressColor)
            progressBackgroundColor =
                typedArray.getInt(3, progressBackgroundColor)
            progressWidth = typedArray.getDimensionPixelSize(7, progressWidth.toInt()).toFloat()
            progressBackgroundWidth =
                typedArray.getDimensionPixelSize(4, progressBackgroundWidth.toInt()).toFloat()
            startAngle = typedArray.getFloat(8, startAngle)
            progress = typedArray.getInt(2, progress)
            animationProgress = progress.toFloat()
            min = typedArray.getInt(1, min)
            max = typedArray.getInt(0, max)
        }

        initPaints()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val minimum = min(width, height)

        setMeasuredDimension(minimum, minimum)

        // The rect is inset by half the stroke width because a stroke is centred on its path: for
        // a 200x300 view and width 10, the square is 200 and the rect spans 5 to 195.
        rectF.set(
            0f + progressWidth / 2,
            0f + progressWidth / 2,
            minimum - progressWidth / 2,
            minimum - progressWidth / 2
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawOval(rectF, progressBackgroundPaint)
        // The sweep is animationProgress / max of a full turn: 25 of 100 gives 90 degrees, and the
        // default start of -90 begins at the top and draws clockwise.
        canvas.drawArc(rectF, startAngle, animationProgress * CIRCLE_DEGREES / max, false, progressPaint)
    }

    fun setProgress(progress: Int) {
        animationProgress = getBoundedProgressValue(progress)
        this.progress = progress
        invalidate()
    }

    fun getProgress(): Int = progress

    fun setProgressWithAnimation(
        newProgress: Int,
        duration: Long = DEFAULT_ANIMATION_DURATION_MILLIS
    ) {
         // A new animation starts from the current drawn value, so an interrupted one continues
         // without a jump.
         progressAnimator?.cancel()
         progressAnimator = ValueAnimator.ofFloat(animationProgress, getBoundedProgressValue(newProgress))
                .apply {
                    setDuration(duration)
                    addUpdateListener { updatedAnimator ->
                        setProgress(updatedAnimator.animatedValue as Float)
                    }
                    start()
                }
    }

    private fun getBoundedProgressValue(progress: Int) = when {
        // min is checked first, so if min exceeds max the result is min.
        progress < min -> min
        progress > max -> max
        else -> progress

    }.toFloat()

    fun setProgressColor(@ColorInt color: Int) {
        this.progressColor = color
        initPaints()
        invalidate()
    }

    fun setProgressLineWidth(width: Int) {
        this.progressWidth = width.toFloat()
        initPaints()
        invalidate()
    }

    fun setProgressBackgroundLineWidth(width: Int) {
        this.progressBackgroundWidth = width.toFloat()
        initPaints()
        invalidate()
    }

    /**
     * Paints the background solid and the arc in the same color at full progress, which turns the
     * ring into a filled disk; any later initPaints call restores the stroke style and the stored
     * colors.
     */
    fun fillCenter(@ColorInt color: Int) {
        progressPaint.color = color
        progressBackgroundPaint.style = Paint.Style.FILL
        progressBackgroundPaint.color = color
        setProgress(max)
        invalidate()
    }

    fun invalidatePaintState() {
        initPaints()
        invalidate()
    }

    fun setRoundCorners(isRound: Boolean) {
        if (isRoundCorners != isRound) {
            isRoundCorners = isRound
            invalidatePaintState()
        }
    }

    private fun initPaints() {
        progressPaint.color = progressColor
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = progressWidth
        progressPaint.strokeCap = if (isRoundCorners) Paint.Cap.ROUND else Paint.Cap.BUTT

        progressBackgroundPaint.color = progressBackgroundColor
        progressBackgroundPaint.style = Paint.Style.STROKE
        progressBackgroundPaint.strokeWidth = progressBackgroundWidth
    }

    /**
     * The animator calls this; the float is already clamped by getBoundedProgressValue, so only
     * rounding happens here.
     */
    private fun setProgress(progress: Float) {
        this.animationProgress = progress
        this.progress = progress.roundToInt()
        invalidate()
    }
}
