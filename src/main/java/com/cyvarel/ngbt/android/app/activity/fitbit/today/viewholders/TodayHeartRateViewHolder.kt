/*
 * Binds the heart-rate card, which has no progress ring. After the inherited binding, it tints the
 * heart icon in the type's colour and writes the current rate in bpm. It then draws the list of
 * measures as a horizontal bar chart. One HeartRateChartManager per holder is created from the
 * context at construction and does the drawing on every bind.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.today.viewholders

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.activity.chartsManagers.todayActivities.HeartRateChartManager
import com.cyvarel.ngbt.android.app.activity.fitbit.today.model.FitbitActivityModel

class TodayHeartRateViewHolder(itemView: View) : BaseTodayViewHolder(itemView) {
    companion object {
        /**
         * Appended after the number; the leading space separates the unit from the value.
         */
        const val HEART_RATE_MEASURE = " bpm"
    }

    private val chartManager = HeartRateChartManager(context)

    override fun bind(itemModel: FitbitActivityModel) {
        super.bind(itemModel)
        bindIconColor()
        bindCurrentHeartRate()
        bindHeartRate()
    }

    /**
     * Draws the list of heart rate measures in the bar chart
     */
    private fun bindHeartRate() {
        itemView.findViewById<HorizontalBarChart>(R.id.heartRateChart).apply {
            chartManager.drawChart(this, model.heartRateList)
        }
    }

    private fun bindCurrentHeartRate() {
        itemView.findViewById<TextView>(R.id.bitRateValue).apply {
            // The value is truncated, so 72.9 shows as "72 bpm".
            text = configureHeartRateValue(model.value.toInt().toString(), HEART_RATE_MEASURE)
        }
    }

    private fun bindIconColor() {
        model.type?.let {
            itemView.findViewById<ImageView>(R.id.heartImage).apply {
                imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@TodayHeartRateViewHolder.context, it.colorRes))
            }
        }
    }

    /**
     * Only the number is coloured. For "72 bpm" the span covers indices 0 to 2, and the unit keeps
     * the view's own text colour.
     */
    private fun configureHeartRateValue(value: String, unit: String): SpannableString {
        val span = SpannableString(value + unit)
        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.fitbit_heart_color)), 0, value.length, 0)
        return span
    }
}
