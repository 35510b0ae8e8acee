/*
 * Shared base for the circular goal charts. Subclasses map a model of type T to a current value
 * and a goal value and compose the center text, while this class picks pixel sizes from sizeType
 * and applies the spans. Callers use the one-argument getCenterText, which reads the current
 * value, then the goal value, and passes both to the subclass override. Subclasses build their
 * string first, then call tuneValueText, tuneGoalText and tuneDescriptionText with character
 * offsets into it. The context field is shared with subclasses for resolving strings and colors.
 */
package com.cyvarel.ngbt.android.app.goals.chart

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

import com.cyvarel.ngbt.android.app.R

abstract class GoalsChartManager<T>(val context: Context,
                                    private val sizeType: GoalChartSizeType) {

    abstract fun getCurrentValue(model: T?): Int
    abstract fun getGoalValue(model: T?): Int
    abstract fun getCenterText(model: T?, currentValue: Int, goalValue: Int): SpannableString
    /**
     * The default of 0 means no color is resolved; subclasses that color the ring per model
     * override this.
     */
    open fun getProgressColor(context: Context, model: T?): Int {
        return 0
    }

    /**
     * Resolves the progress arc width in whole pixels for the configured size; the background ring
     * uses its own dimens below.
     */
    fun getProgressLineWidth(context: Context): Int {
        val resId = when (sizeType) {
            GoalChartSizeType.SMALL ->
                R.dimen.circle_progress_line_width_small
            GoalChartSizeType.MEDIUM ->
                R.dimen.circle_progress_line_width_medium
            GoalChartSizeType.LARGE ->
                R.dimen.circle_progress_line_width_large
        }
        return context.resources.getDimensionPixelSize(resId)
    }

    fun getProgressBackgroundLineWidth(context: Context): Int {
        val resId = when (sizeType) {
            GoalChartSizeType.SMALL ->
                R.dimen.circle_progress_background_line_width_small
            GoalChartSizeType.MEDIUM ->
                R.dimen.circle_progress_background_line_width_medium
            GoalChartSizeType.LARGE ->
                R.dimen.circle_progress_background_line_width_large
        }
        return context.resources.getDimensionPixelSize(resId)
    }

    /**
     * This entry point derives both values from the same model before the override builds the
     * text, so they always stay consistent.
     */
    fun getCenterText(model: T?): SpannableString {
        return getCenterText(model, getCurrentValue(model), getGoalValue(model))
    }

    /**
     * Makes [0, endPosition) large, bold and colored. endPosition is exclusive and must not exceed
     * the text length, or setSpan throws IndexOutOfBoundsException. The color is primary pink
     * unless the caller passes a color resource.
     */
    protected fun tuneValueText(centerSpanText: SpannableString, endPosition: Int,
                                tuneValueColorRes: Int = R.color.primary_pink) {
        centerSpanText.setSpan(getValueTextSizeSpan(), 0, endPosition, 0)
        centerSpanText.setSpan(StyleSpan(Typeface.BOLD), 0, endPosition,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        //Apply value text color
        val valueSpanColor = ContextCompat.getColor(context, tuneValueColorRes)
        centerSpanText.setSpan(ForegroundColorSpan(valueSpanColor), 0, endPosition, 0)
    }

    /**
     * Styles [startPosition, endPosition) with the goal text size in the hint color, without bold.
     */
    protected fun tuneGoalText(centerSpanText: SpannableString, startPosition: Int, endPosition: Int) {
        centerSpanText.setSpan(getGoalTextSizeSpan(), startPosition, endPosition, 0)

        val goalSpanColor = ContextCompat.getColor(context, R.color.hint)
        centerSpanText.setSpan(ForegroundColorSpan(goalSpanColor), startPosition, endPosition, 0)
    }

    /**
     * Everything from fullValueTextLength to the end of the text gets the description size; its
     * color is left unchanged.
     */
    protected fun tuneDescriptionText(centerSpanText: SpannableString, fullValueTextLength: Int) {
        //Apply description text size
        centerSpanText.setSpan(getDescriptionTextSizeSpan(), fullValueTextLength,
                centerSpanText.length, 0)
    }

    private fun getValueTextSizeSpan(): AbsoluteSizeSpan {
        val resId = when (sizeType) {
            GoalChartSizeType.SMALL ->
                R.dimen.goals_chart_value_text_size_small
            GoalChartSizeType.MEDIUM ->
                R.dimen.goals_chart_value_text_size_medium
            GoalChartSizeType.LARGE ->
                R.dimen.goals_chart_value_text_size_large
        }
        return getTextSizeSpan(resId)
    }

    private fun getGoalTextSizeSpan(): AbsoluteSizeSpan {
        val resId = when (sizeType) {
            GoalChartSizeType.SMALL ->
                R.dimen.goals_chart_text_size_small
            GoalChartSizeType.MEDIUM ->
                R.dimen.goals_chart_text_size_medium
            GoalChartSizeType.LARGE ->
                R.dimen.goals_chart_text_size_large
        }
        return getTextSizeSpan(resId)
    }

    private fun getDescriptionTextSizeSpan(): AbsoluteSizeSpan {
        val resId = when (sizeType) {
            GoalChartSizeType.SMALL ->
                R.dimen.goals_chart_description_text_size_small
            GoalChartSizeType.MEDIUM ->
                R.dimen.goals_chart_description_text_size_medium
            GoalChartSizeType.LARGE ->
                R.dimen.goals_chart_description_text_size_large
        }
        return getTextSizeSpan(resId)
    }

    /**
     * With a single argument, AbsoluteSizeSpan treats the size as pixels, which matches
     * getDimensionPixelSize.
     */
    private fun getTextSizeSpan(@DimenRes sizeResId: Int): AbsoluteSizeSpan {
        return AbsoluteSizeSpan(context.resources.getDimensionPixelSize(sizeResId))
    }

    /**
     * Fallbacks shared by subclasses: 0 as the current value when the model or field is missing, 1
     * as the goal for per-period charts, and 100 for percentage charts.
     */
    companion object {
        const val DEFAULT_CURRENT_VALUE = 0
        const val DEFAULT_GOAL_VALUE = 1
        const val PERCENT_GOAL_VALUE = 100
    }
}
