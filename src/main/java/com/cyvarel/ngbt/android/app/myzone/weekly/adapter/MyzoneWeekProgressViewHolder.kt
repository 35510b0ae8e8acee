/*
 * Binds one weekly progress entity to a list row. bind runs the base bind first, then four helpers
 * that each read model. They fill the week label, the range icon and its tint, the MEPs total and
 * the duration. Dates go through a month-date formatter that is created once per holder and reused
 * across rebinds.
 */
package com.cyvarel.ngbt.android.app.myzone.weekly.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.extensions.compareDayAndYear
import com.cyvarel.ngbt.android.app.extensions.toCalendar
import com.cyvarel.ngbt.android.app.network.entity.myzone.RangeProgressType
import com.cyvarel.ngbt.android.app.network.entity.myzone.WeeklyProgressActivityEntity
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType

import java.util.Calendar

class MyzoneWeekProgressViewHolder(itemView: View) : BaseListViewHolder<WeeklyProgressActivityEntity>(itemView) {

    private val dateFormatHelper = DateFormatHelper(context, DatePatternType.MONTH_DATE)

    override fun bind(itemModel: WeeklyProgressActivityEntity) {
        super.bind(itemModel)
        bindWeekName()
        bindRangeImage()
        bindTotalMEPsValue()
        bindDuration()
    }

    private fun bindWeekName() {
        // The current week shows a fixed week-to-date label. Earlier weeks show their start and
        // end dates, formatted with the month-date pattern and inserted into the period format
        // string.
        itemView.findViewById<TextView>(R.id.week).text = if (isCurrentWeek()) context.getString(R.string.my_zone_week_to_date)
        else {
            val start = dateFormatHelper.format(model.weekStartDate)
            val end = dateFormatHelper.format(model.weekEndDate)
            context.getString(R.string.my_zone_week_period_format, start, end)
        }
    }

    private fun bindRangeImage() {
        // A null type falls back to UNDEFINED, so a recycled row still gets its icon and tint
        // replaced.
        val type: RangeProgressType = model.type ?: RangeProgressType.UNDEFINED
        itemView.findViewById<ImageView>(R.id.rangeImage).setImageResource(type.iconRes)
        // The color resource is resolved to a color int first, because setColorFilter takes a
        // color value, not a resource id.
        itemView.findViewById<ImageView>(R.id.rangeImage).setColorFilter(ContextCompat.getColor(context, type.colorRes))
    }

    private fun bindTotalMEPsValue() {
        itemView.findViewById<TextView>(R.id.mepsTotal).text = context.getString(R.string.my_zone_meps_format, model.meps)
    }

    private fun bindDuration() {
        itemView.findViewById<TextView>(R.id.duration).text = context.getString(R.string.my_zone_progress_duration_format, model.duration)
    }

    // The week counts as current while today is not past its end date (or when the end date is unknown)
    private fun isCurrentWeek(): Boolean {
        val today: Calendar = Calendar.getInstance()
        // A missing end date makes today compare with itself, which yields 0, so that week is
        // treated as current.
        val day = today.compareDayAndYear(model.weekEndDate?.toCalendar() ?: today)
        return day == -1 || day == 0
    }
}
