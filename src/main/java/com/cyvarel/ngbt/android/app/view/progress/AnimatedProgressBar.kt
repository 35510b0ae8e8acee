/*
 * Extends ProgressBar so callers work in whole units while the bar stores each unit multiplied by
 * 1000. It animates between values with a decelerating ObjectAnimator on the "progress" property.
 * setScaledMax must be called to set the range in units, because getAvailableProgress clamps
 * against the scaled maximum.
 */
package com.cyvarel.ngbt.android.app.view.progress

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import com.cyvarel.ngbt.android.app.extensions.setBackgroundStrokeWidth
import com.cyvarel.ngbt.android.app.extensions.setProgressColorFilter

class AnimatedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_MIN = 0
        /**
         * With the multiplier, the integer animation passes through 1000 intermediate steps per
         * unit instead of jumping from one unit to the next.
         */
        const val PROGRESS_SCALE_FACTOR = 1000

        const val PROGRESS_PROPERTY_NAME = "progress"

        const val DEFAULT_ANIMATION_DURATION_MILLIS = 1000L
    }

    fun setProgressWithAnimation(
        newProgress: Int,
        duration: Long = DEFAULT_ANIMATION_DURATION_MILLIS
    ) =
        setProgressWithAnimation(getScaledProgress(), newProgress, duration)

    fun setProgressWithAnimation(
        progressFrom: Int,
        newProgress: Int,
        duration: Long = DEFAULT_ANIMATION_DURATION_MILLIS
    ) {
        val objectAnimator = ObjectAnimator.ofInt(
            this,
            PROGRESS_PROPERTY_NAME, *intArrayOf(
                getAvailableProgress(progressFrom),
                getAvailableProgress(newProgress)
            )
        )
        objectAnimator.duration = duration
        objectAnimator.interpolator = DecelerateInterpolator()
        objectAnimator.start()
    }

    private fun getAvailableProgress(newProgress: Int): Int = when {
        newProgress < DEFAULT_MIN -> DEFAULT_MIN
        // Example: after setScaledMax(5), max is 5000, so 3 becomes 3000, 7 falls to the else
        // branch and gives 5000, and -2 gives 0.
        newProgress <= getScaledMax() -> newProgress * PROGRESS_SCALE_FACTOR
        else -> max
    }

    fun setScaledMax(max: Int) {
        this.max = max * PROGRESS_SCALE_FACTOR
    }

    fun setProgressBarColor(@ColorInt color : Int) {
        this.setProgressColorFilter(color)
    }

    fun setProgressBarStrokeWidthAndColor(@ColorInt color: Int) {
        this.setBackgroundStrokeWidth(color)
    }

    fun getScaledMax(): Int {
        return max / PROGRESS_SCALE_FACTOR
    }

    fun getScaledProgress(): Int {
        // Integer division truncates, so a stored 2999 reads as 2.
        return progress  / PROGRESS_SCALE_FACTOR
    }
}
