/*
 * Builds the argument Bundle for a Caldroid calendar. With a selected date, it opens on that
 * date's month and year and marks the date as selected. With null, it opens on the current month.
 * Swipe, six-week rows and the locale's first weekday are always set.
 */
package com.cyvarel.ngbt.android.app.utils.caldroid

import android.os.Bundle
import com.caldroid.CalendarHelper
import hirondelle.date4j.DateTime
import java.util.Calendar
import java.util.Date

object CaldroidUtils {

    fun prepareCaldroidArgs(selectedDate: Date?): Bundle {
        val args = Bundle()
        val cal: Calendar = Calendar.getInstance()

        if (selectedDate != null) {
            val calendar = Calendar.getInstance();
            calendar.time = selectedDate
            // Calendar.MONTH counts from 0, so February gives 1 + 1 = 2.
            args.putInt("month", calendar.get(Calendar.MONTH) + 1)
            args.putInt("year", calendar[Calendar.YEAR])

            val selectedDateTime: DateTime = CalendarHelper.convertDateToDateTime(selectedDate)
            val selectedDates = ArrayList<DateTime>(listOf(selectedDateTime))

            args.putStringArrayList(
                    "selectedDates",
                    CalendarHelper.convertToStringList(selectedDates)
            )

        } else {
            args.putInt("month", cal[Calendar.MONTH] + 1)
            args.putInt("year", cal[Calendar.YEAR])
        }

        args.putBoolean("enableSwipe", true)
        args.putBoolean("sixWeeksInCalendar", true)
        // Taken from the default-locale Calendar even when a date is selected.
        args.putInt("startDayOfWeek", cal.firstDayOfWeek)
        args.putBoolean("prevButtonDependsOnCurrentDate", true)

        return args
    }
}
