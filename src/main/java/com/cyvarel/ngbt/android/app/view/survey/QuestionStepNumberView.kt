/*
 * Draws a three-slot step indicator (previous, current, next) around currentStepNumber, with
 * connector lines between the slots. Assigning currentStepNumber rewrites the three numbers and
 * then recomputes visibility, hiding the slots and lines that would fall before step one or past
 * maxStepNumber. stepColorRes recolors only the previous and current slots and their lines.
 * Property initializers do not call the custom setters, so nothing is numbered until
 * currentStepNumber is assigned.
 */
package com.cyvarel.ngbt.android.app.view.survey

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.getColoredDrawable

class QuestionStepNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val MIN_STEP_NUMBER = 1
        const val MAX_STEP_NUMBER = 3
    }

    /**
     * This has no setter hook, so set it before assigning currentStepNumber; changing it later
     * does not recompute visibility.
     */
    var maxStepNumber = MAX_STEP_NUMBER
    var currentStepNumber = MIN_STEP_NUMBER
        set(value) {
            field = value
            updateViews()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_current_question_number, this, true)
    }

    var stepColorRes = 0
        set(value) {
            field = value
            // Zero is treated as unset and skipped; a positive value must be a color resource id.
            if (value > 0) {
                val stepColor = ContextCompat.getColor(context, value)
                findViewById<View>(R.id.stepStartLine).setBackgroundColor(stepColor)
                findViewById<TextView>(R.id.stepStart).background = context.getColoredDrawable(R.drawable.bg_ellipse, stepColor)
                findViewById<View>(R.id.stepMiddleStartLine).setBackgroundColor(stepColor)
                findViewById<TextView>(R.id.stepMiddle).background = context.getColoredDrawable(R.drawable.bg_ellipse, stepColor)
            }
        }

    private fun updateViews() {
        updateStepNumbers()
        updateStepViewsVisibility()
    }

    private fun updateStepNumbers() {
        // For step 2 the slots read 1, 2, 3; at step 1 the start slot would read 0, which the
        // visibility pass hides.
        findViewById<TextView>(R.id.stepStart).text = context.getString(R.string.string_format_decimal, currentStepNumber - 1)
        findViewById<TextView>(R.id.stepMiddle).text = context.getString(R.string.string_format_decimal, currentStepNumber)
        findViewById<TextView>(R.id.stepEnd).text = context.getString(R.string.string_format_decimal, currentStepNumber + 1)
    }

    private fun updateStepViewsVisibility() {
        // Everything is shown first so that views hidden for an earlier step do not stay hidden.
        // The checks below are independent ifs: with maxStepNumber 3 and step 2, both the MIN+1
        // and the max−1 rules match, which hides stepStartLine and stepEndLine.
        showAllViews()
        if (currentStepNumber == MIN_STEP_NUMBER) {
            findViewById<View>(R.id.stepStartLine).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.stepStart).visibility = View.INVISIBLE
            findViewById<View>(R.id.stepMiddleStartLine).visibility = View.INVISIBLE
        }
        if (currentStepNumber == MIN_STEP_NUMBER + 1) {
            findViewById<View>(R.id.stepStartLine).visibility = View.INVISIBLE
        }
        if (currentStepNumber == maxStepNumber - 1) {
            findViewById<View>(R.id.stepEndLine).visibility = View.INVISIBLE
        }
        // At the last step there is no next slot, so that slot and both lines toward it are
        // hidden.
        if (currentStepNumber == maxStepNumber) {
            findViewById<View>(R.id.stepMiddleEndLine).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.stepEnd).visibility = View.INVISIBLE
            findViewById<View>(R.id.stepEndLine).visibility = View.INVISIBLE
        }
    }

    private fun showAllViews() {
        findViewById<View>(R.id.stepStartLine).visibility = View.VISIBLE
        findViewById<TextView>(R.id.stepStart).visibility = View.VISIBLE
        findViewById<View>(R.id.stepMiddleStartLine).visibility = View.VISIBLE
        findViewById<TextView>(R.id.stepMiddle).visibility = View.VISIBLE
        findViewById<View>(R.id.stepMiddleEndLine).visibility = View.VISIBLE
        findViewById<TextView>(R.id.stepEnd).visibility = View.VISIBLE
        findViewById<View>(R.id.stepEndLine).visibility = View.VISIBLE
    }
}
