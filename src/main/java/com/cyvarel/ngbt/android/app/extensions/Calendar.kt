/*
 * Calendar and Date helpers that compare days and find the Sunday that starts a week.
 * compareDayAndYear compares by year and then by day-of-year, returning one of the DATE_
 * constants, and isToday uses it. isSameWeek compares the Sundays that both calendars step back
 * to. Fields are read in each calendar's own time zone, so two calendars for the same instant in
 * different zones can land on different days.
 */
package com.cyvarel.ngbt.android.app.extensions

import com.cyvarel.ngbt.android.app.network.ApiConstants
import java.util.Calendar
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.DAY_OF_YEAR
import java.util.Calendar.YEAR
import java.util.Date

/**
 * Results of compareDayAndYear: the receiver's day is equal to, later than, or earlier than the
 * argument's.
 */
const val DATE_EQUAL = 0
const val DATE_BIGGER = +1
const val DATE_LOWER = -1

fun Date.toCalendar(): Calendar {
    return Calendar.getInstance().also {
        it.time = this
    }
}

/**
 * A value of zero leaves the calendar at the current time rather than at the epoch.
 */
fun Long.toCalendar(): Calendar {
    return Calendar.getInstance().also {
        if (this != 0L) {
            it.timeInMillis = this
        }
    }
}

/**
 * Works on a copy in the same time zone, so the receiver is left unchanged and the time of day is
 * kept.
 */
fun Calendar.getFirstSundayDay(): Calendar {
    return Calendar.getInstance(this@getFirstSundayDay.timeZone).apply {
        time = this@getFirstSundayDay.time
        val dayOfWeek = this@getFirstSundayDay.get(DAY_OF_WEEK)
        // DAY_OF_WEEK is 1 for Sunday, so a Wednesday (4) steps back 3 days. Because add carries
        // into YEAR, the first days of a year can land on a Sunday of the previous year.
        add(DAY_OF_YEAR, -(dayOfWeek - 1))
    }
}

fun Calendar.toUtc(): Calendar {
    // The instant stays the same; only the time zone used to read its fields changes to
    // ApiConstants.TIME_ZONE.
    return Calendar.getInstance(ApiConstants.TIME_ZONE).also {
        it.time = this.time
    }
}

fun Calendar.isSameWeek(calendar: Calendar): Boolean {
    val firstSundayDay = this.getFirstSundayDay()
    val firstSundayDay2 = calendar.getFirstSundayDay()
    // Two calendars match when their Sundays share a year and day-of-year, so weeks run Sunday to
    // Saturday and the time of day is ignored.
    return firstSundayDay.get(YEAR) == firstSundayDay2.get(YEAR) && firstSundayDay.get(DAY_OF_YEAR) == firstSundayDay2.get(
        DAY_OF_YEAR
    )
}

fun Calendar.compareDayAndYear(calendar: Calendar): Int {
    // The year decides first, and day-of-year is compared only when the years are equal. For
    // example, day 64 of a later year counts as DATE_BIGGER than day 354 of an earlier year.
    return if (this.get(YEAR) == calendar.get(YEAR)) {
        if (this.get(DAY_OF_YEAR) == calendar.get(DAY_OF_YEAR)) {
            DATE_EQUAL
        } else if (this.get(DAY_OF_YEAR) > calendar.get(DAY_OF_YEAR)) {
            DATE_BIGGER
        } else {
            DATE_LOWER
        }
    } else if (this.get(YEAR) > calendar.get(YEAR)) {
        DATE_BIGGER
    } else {
        DATE_LOWER
    }
}

val Calendar.isToday: Boolean
    get() {
        // The current time is read in the default time zone, while the receiver's fields are read
        // in its own zone.
        val calendar = Calendar.getInstance()
        return compareDayAndYear(calendar) == DATE_EQUAL
    }

/** The call form with both calendars as arguments: [first] compared with [second]. */
@JvmName("compareDayAndYearOf")
fun compareDayAndYear(first: Calendar, second: Calendar): Int = first.compareDayAndYear(second)

/** The call form with the date as argument. */
@JvmName("calendarOf")
fun toCalendar(date: Date): Calendar = date.toCalendar()
