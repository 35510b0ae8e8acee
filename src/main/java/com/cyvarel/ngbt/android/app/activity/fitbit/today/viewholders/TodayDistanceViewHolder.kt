/*
 * Binds a distance card. The value is rounded to two decimals and shown with its distance unit in
 * the ring's centre, then the ring is filled for a reached goal or drawn as progress.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.today.viewholders

import android.view.View
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.enums.FitbitActivityType
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class TodayDistanceViewHolder(itemView: View) : BaseTodayActivityViewHolder(itemView) {

    companion object {
        const val FORMAT_PATTERN = "#.00"
    }

    /**
     * Locale.US keeps the decimal separator a dot, so toFloat parses the text on any device
     * locale. The formatter is built on first use.
     */
    private val decimalFormat by lazy {
        DecimalFormat(FORMAT_PATTERN).apply {
            decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US)
        }
    }

    override fun bindProgressbar() {
        val value: Float = configureValue(model.value)

        model.type?.let {
            itemView.findViewById<TextView>(R.id.values).apply {
                text = getCenterValueText(it, value)
            }

            itemView.findViewById<TextView>(R.id.units).apply {
                text = getCenterUnitText(it, value)
            }
        }

        if (model.isGoalReached) {
            fillCenter()
        } else {
            setProgressbarProperties()
        }
    }

    /**
     * Rounds by way of text: 3.14159 formats to "3.14" and parses back as 3.14.
     */
    private fun configureValue(value: Float): Float {
        return decimalFormat.format(value).toFloat()
    }
}
