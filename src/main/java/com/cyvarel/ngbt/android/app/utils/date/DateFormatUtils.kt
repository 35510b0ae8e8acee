package com.cyvarel.ngbt.android.app.utils.date

import android.content.Context
import androidx.annotation.StringRes
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.getFirstSundayDay
import com.cyvarel.ngbt.android.app.extensions.getQuantityStringFormat
import com.cyvarel.ngbt.android.app.utils.UpcomingUtils
import com.cyvarel.ngbt.android.app.weight.child.graph.enums.GraphPeriodType
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateFormatUtils {
    /**
     * Months are approximated as four weeks, so 9 weeks reads as 2 months and the remainder is
     * dropped.
     */
    private const val WEEKS_IN_MONTH = 4
    // days from the first day of a week to its last day
    private const val INCREMENT_WEEK_LAST_DAY = 6
    private const val DEFAULT_VALUE = 0

    @JvmStatic
    fun formatDate(context: Context, datePatternType: DatePatternType, date: Date?): String {
        val dateFormat = DateFormatHelper(context.applicationContext, datePatternType)
        return dateFormat.format(date)
    }

    /**
     * Get period string with N weeks.
     *
     * @param context Context
     * @param allWeeks number of weeks.
     * @return string with weeks
     */
    @JvmStatic
    fun getPeriodString(context: Context, allWeeks: Int): String {
        // Zero or negative week counts give an empty string.
        return if (allWeeks >= WEEKS_IN_MONTH) {
            // months
            context.getQuantityStringFormat(R.plurals.month_period, allWeeks / WEEKS_IN_MONTH)
        } else if (allWeeks > 0) {
            // weeks
            context.getQuantityStringFormat(R.plurals.week_period, allWeeks)
        } else {
            ""
        }
    }

    /**
     * Return period text for the given type: a week range, a year, or otherwise [MonthName year] e.g. Feb 2018
     *
     * @param context Context
     * @param selectedDate [Calendar] selected date
     */
    @JvmStatic
    fun getPeriodText(context: Context, selectedDate: Calendar, type: GraphPeriodType): String {
        return when (type) {
            GraphPeriodType.WEEK -> getPeriodWeekText(
                context,
                selectedDate,
                DatePatternType.DATE
            )
            GraphPeriodType.YEAR -> getPeriodYearText(context, selectedDate)
            else -> formatDate(context, DatePatternType.MONTH_YEAR, selectedDate.time)
        }
    }

    /**
     * Return string date in format, "MonthName day - MonthNameNext date" e.g. Feb 9 - Feb 15.
     *
     * @param context Context
     * @param currentDate Calendar
     * @param datePatternType DatePatternType
     */
    @JvmStatic
    fun getPeriodWeekText(
        context: Context,
        currentDate: Calendar,
        datePatternType: DatePatternType
    ): String {
        // The range begins on the Sunday from getFirstSundayDay and ends six days later, e.g. Feb
        // 9 to Feb 15.
        val startWeekCalendar = currentDate.getFirstSundayDay()
        val dateFormat = DateFormatHelper(context, datePatternType)

        val startWeekDateFormatted = dateFormat.format(startWeekCalendar.time)

        // This moves the same calendar forward, so the start text must be formatted before this
        // step.
        startWeekCalendar.add(
            Calendar.DAY_OF_YEAR, INCREMENT_WEEK_LAST_DAY
        )

        val endWeekDateFormatted = dateFormat.format(startWeekCalendar.time)

        return context.getString(R.string.string_format_week, startWeekDateFormatted, endWeekDateFormatted)
    }

    @JvmStatic
    private fun getPeriodYearText(context: Context, currentDate: Calendar): String {
        return context.getString(
            R.string.string_format_decimal, currentDate.get(
                Calendar.YEAR
            )
        )
    }

    @JvmStatic
    fun getMinutesLeftString(context: Context, eventDate: Long): String {
        val minutesLeft = UpcomingUtils.getMinutesLeft(eventDate)
        // Zero or negative minutes left, meaning the event has started or passed, give an empty
        // string.
        return if (minutesLeft > 0)
            return context.getQuantityStringFormat(R.plurals.minutes_format, minutesLeft) else ""
    }

    /**
     * Formats duration in minutes into a string representation, such as "X hr Y min", "X min" or "X hr".
     *
     * @param context Context
     * @param durationMinutes Int
     */
    @JvmStatic
    fun getHoursAndMinutesForDuration(context: Context, durationMinutes: Int): String {
        return convertMinutesToHourMinString(
            context,
            durationMinutes,
            R.string.appointment_duration_hours,
            R.string.appointment_duration_minutes,
            R.string.appointment_duration_hours_minutes
        )
    }

    /**
     * Formats duration in minutes into a string representation, such as "X hr Y min", "X min" or "X hr".
     *
     * @param context Context
     * @param durationMinutes Int
     */
    @JvmStatic
    fun getHoursAndMinutesFromDurationForRecipe(
        context: Context,
        durationMinutes: Int
    ): String {
        return convertMinutesToHourMinString(
            context,
            durationMinutes,
            R.string.appointment_duration_hours_recipe,
            R.string.appointment_duration_minutes_recipe,
            R.string.appointment_duration_hours_minutes_recipe
        )
    }

    private fun convertMinutesToHourMinString(
        context: Context,
        durationMinutes: Int,
        @StringRes hoursStringRes: Int,
        @StringRes minutesStringRes: Int,
        @StringRes hourMinutesStringRes: Int
    ): String {
        // Integer split, e.g. 135 minutes becomes 2 hours and 15 minutes; 60 becomes "1 hr" with
        // no minutes part.
        val hours = durationMinutes / 60
        val minutes = durationMinutes % 60

        return when {
            // Under an hour always uses the minutes string, so 0 minutes yields "0 min" instead of
            // an empty string.
            hours == 0 -> context.getString(minutesStringRes, minutes)
            hours > 0 -> when {
                minutes > 0 -> context.getString(hourMinutesStringRes, hours, minutes)
                else -> context.getString(hoursStringRes, hours)
            }
            else -> ""
        }
    }

    @JvmStatic
    fun getMessageDate(context: Context, date: Date?): String {
        val weekDayMonthDate = DateFormatHelper(context, DatePatternType.WEEKDAY_DATE)
        val monthDayFormatter = DateFormatHelper(context, DatePatternType.MONTH_DATE)
        // Today's messages show the month-day pattern inside the today string; other days show
        // weekday and date.
        return if (DateUtils.isToday(date)) {
            context.getString(R.string.today_date_time, monthDayFormatter.format(date))
        } else {
            weekDayMonthDate.format(date)
        }
    }

    @JvmStatic
    fun getShortWeekdays(): List<String> {
        // shortWeekdays is indexed by the one-based Calendar constants, so it is remapped here to
        // a Sunday-first list of seven names.
        val weekdays = DateFormatSymbols(Locale.getDefault()).shortWeekdays
        return listOf(
            weekdays[Calendar.SUNDAY],
            weekdays[Calendar.MONDAY],
            weekdays[Calendar.TUESDAY],
            weekdays[Calendar.WEDNESDAY],
            weekdays[Calendar.THURSDAY],
            weekdays[Calendar.FRIDAY],
            weekdays[Calendar.SATURDAY]
        )
    }
}
