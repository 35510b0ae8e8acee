package com.cyvarel.ngbt.android.app.utils.caldroid

import java.util.Date

/**
 * A screen with a calendar: told the day picked and the month shown (month 1-based).
 */
interface CaldroidChangeListener {
    fun onCalendarDateSelected(date: Date)

    fun onCalendarMonthChanged(month: Int, year: Int)
}
