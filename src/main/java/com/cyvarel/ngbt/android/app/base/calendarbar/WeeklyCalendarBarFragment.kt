/*
 * Week-based calendar bar that steps currentDate by seven days and labels it with the week text
 * from DateFormatUtils. Each arrow is hidden while currentDate is in the same week as its bound.
 * The date picker is disabled and its icon hidden, so the arrows are the only way to change the
 * date.
 */
package com.cyvarel.ngbt.android.app.base.calendarbar

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.isSameWeek
import com.cyvarel.ngbt.android.app.utils.date.DateFormatUtils
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import java.util.Calendar

open class WeeklyCalendarBarFragment : CalendarBarFragment() {

    companion object {
        /**
         * Seven-day offsets on DAY_OF_YEAR. Calendar.add carries them across month and year ends.
         */
        const val DECREMENT_WEEK_VALUE = -7
        const val INCREMENT_WEEK_VALUE = 7
    }

    /**
     * Compares by week through isSameWeek rather than by exact day. A null minDate keeps the arrow
     * visible.
     */
    override var isPreviousPeriodButtonVisible: (Calendar) -> Boolean = { date ->
        minDate()?.let { !date.isSameWeek(it) } ?: true
    }

    /**
     * A null maxDate keeps the arrow visible.
     */
    override var isNextPeriodButtonVisible: (Calendar) -> Boolean = { date ->
        maxDate()?.let { !date.isSameWeek(it) } ?: true
    }

    override var isDatePickerAvailable: Boolean = false

    override var datePatternType = DatePatternType.DATE_WITHOUT_YEAR

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The icon is hidden to match isDatePickerAvailable being false, since tapping the label
        // opens nothing here.
        view.findViewById<ImageView>(R.id.periodCalendarIcon).visibility = View.GONE
    }

    override fun onPreviousPeriodButtonClick() {
        changeDate(Calendar.DAY_OF_YEAR, DECREMENT_WEEK_VALUE)
    }

    override fun onNextPeriodButtonClick() {
        changeDate(Calendar.DAY_OF_YEAR, INCREMENT_WEEK_VALUE)
    }

    override fun setSelectedDate() {
        // Skipped when there is no context, because the week text needs one. The period text is
        // inserted into calendar_period_week.
        context?.let { context ->
            view!!.findViewById<TextView>(R.id.periodText).text =
                getString(
                    R.string.calendar_period_week,
                    DateFormatUtils.getPeriodWeekText(context, currentDate, datePatternType)
                )
        }
    }
}
