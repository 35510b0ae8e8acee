/*
 * Static date and time helpers. They map the device time zone to a Windows zone name with the
 * Time4J tables, reinterpret wall-clock times between the device zone and ApiConstants.TIME_ZONE,
 * compute offsets in minutes, truncate to day or hour, and count days between calendars. Most
 * helpers use Calendar instances in the device's default zone, while the hour helpers use
 * getUtcCalendar. The Windows lookup map is built on first use and kept in a static field for the
 * life of the process.
 */
package com.cyvarel.ngbt.android.app.utils.date;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.cyvarel.ngbt.android.app.conversation.video.VideoAppointmentPresenter;
import com.cyvarel.ngbt.android.app.network.ApiConstants;
import com.cyvarel.ngbt.android.app.network.entity.TimeZoneEntity;
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity;
import com.cyvarel.ngbt.android.app.network.entity.appointment.DateRange;
import com.cyvarel.ngbt.android.app.utils.LogUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import net.time4j.tz.TZID;
import net.time4j.tz.other.WindowsZone;
import net.time4j.tz.spi.WinZoneProviderSPI;

public class DateUtils {
    private static final int MINUTES_INT_HOUR = 60;

    /**
     * Null until getLocalWindowsTimeZoneExtended first needs it.
     */
    private static Map<String, String> tzidWindowsTimezoneMap;

    private static final String WINDOWS_PREFIX = "WINDOWS~";

    private static final String TIME_FORMAT = "HH:mm";

    private DateUtils() {
    }

    public static String getLocalWindowsTimeZone() {
        // Time4J's direct lookup comes first, and only an empty or null result falls back to the
        // inverted map.
        String windowsTimeZone = WindowsZone.toString(TimeZone.getDefault().getID(), Locale.ENGLISH);

        if (TextUtils.isEmpty(windowsTimeZone)) {
            windowsTimeZone = getLocalWindowsTimeZoneExtended();
        }

        return windowsTimeZone;
    }

    private static String getLocalWindowsTimeZoneExtended() {
        if (tzidWindowsTimezoneMap == null) {
            tzidWindowsTimezoneMap = initTzidWindowsTimezoneMap();
        }

        // The key is WINDOWS_PREFIX followed by the device zone ID; when no canonical TZID in the
        // map has that form, null is returned.
        String column = WINDOWS_PREFIX + TimeZone.getDefault().getID();

        return tzidWindowsTimezoneMap.get(column);
    }

    private static Map<String, String> initTzidWindowsTimezoneMap() {
        Map<String, String> tzidWindowsTimezoneMap = new HashMap<>();

        Map<String, Map<String, Set<TZID>>> nameBasedMap = WinZoneProviderSPI.NAME_BASED_MAP;

        // Inverts the name-based map so each canonical TZID points to the Windows name that lists
        // it; when a TZID appears under several names, the first in iteration order wins.
        for (Map.Entry<String, Map<String, Set<TZID>>> entry : nameBasedMap.entrySet()) {
            for (TZID timeZone : getEntryTzids(entry)) {
                String tzid = timeZone.canonical();

                if (!tzidWindowsTimezoneMap.containsKey(tzid)) {
                    tzidWindowsTimezoneMap.put(tzid, entry.getKey());
                }
            }
        }

        return tzidWindowsTimezoneMap;
    }

    private static List<TZID> getEntryTzids(Map.Entry<String, Map<String, Set<TZID>>> entry) {
        List<TZID> tzids = new ArrayList<>();

        // Flattens every inner set of the entry into one list, whatever its inner key.
        for (Set<TZID> tzidSet : entry.getValue().values()) {
            tzids.addAll(tzidSet);
        }

        return tzids;
    }

    public static String getDateHourMinutes(Context context, Date date) {
        DateFormatHelper formatter = new DateFormatHelper(context, DatePatternType.TIME);

        return formatter.format(date);
    }

    public static boolean isTime(UpcomingEventEntity entity) {
        long timeToStart = entity.getTimeToStart();

        // True when timeToStart is zero or negative, or when it is at least GROUP_CLASS_INTERVAL,
        // in whatever units getTimeToStart uses.
        long timeToEnd = VideoAppointmentPresenter.GROUP_CLASS_INTERVAL - timeToStart;

        return timeToStart <= 0 || timeToEnd <= 0;
    }

    public static long getLeftSec(Date from, Date to) {
        // Integer division truncates toward zero, so 1999 ms gives 1 and -1999 ms gives -1; the
        // result is negative when to is before from.
        return (to.getTime() - from.getTime()) / 1000L;
    }

    public static boolean isFinished(Date startTime, Date endTime) {
        // Equal times count as finished.
        return startTime.compareTo(endTime) >= 0;
    }

    public static Date getUtcDateAsLocal(Date utcDate) {
        return changeTimeZoneWithoutShift(utcDate, ApiConstants.TIME_ZONE, Calendar.getInstance().getTimeZone());
    }

    public static Date getLocalDateAsUtc(Date localDate) {
        return changeTimeZoneWithoutShift(localDate, Calendar.getInstance().getTimeZone(), ApiConstants.TIME_ZONE);
    }

    public static Date changeTimeZoneWithoutShift(Date utcDate, TimeZone from, TimeZone to) {
        // Keeps the wall-clock fields and swaps the zone, so the instant moves: 10:00 read in UTC
        // and rebuilt in a zone at UTC+2 gives 10:00 there, which is 08:00 UTC.
        Calendar fromCalendar = Calendar.getInstance(from);
        fromCalendar.setTime(utcDate);

        Calendar toCalendar = Calendar.getInstance(to);
        toCalendar.set(fromCalendar.get(Calendar.YEAR),
                fromCalendar.get(Calendar.MONTH),
                fromCalendar.get(Calendar.DAY_OF_MONTH),
                fromCalendar.get(Calendar.HOUR_OF_DAY),
                fromCalendar.get(Calendar.MINUTE),
                fromCalendar.get(Calendar.SECOND)
        );

        return toCalendar.getTime();
    }


    public static boolean isToday(Date date) {
        return isDaysSame(date, new Date(System.currentTimeMillis()));
    }

    public static boolean isDaysSame(Date one, Date two) {
        // A null on either side gives false rather than throwing, and the comparison uses year and
        // day of year in the default zone.
        if (one == null || two == null) {
            return false;
        }

        Calendar calendarOne = Calendar.getInstance();

        Calendar calendarTwo = Calendar.getInstance();

        calendarOne.setTime(one);

        calendarTwo.setTime(two);

        return calendarOne.get(Calendar.YEAR) == calendarTwo.get(Calendar.YEAR)
                && calendarOne.get(Calendar.DAY_OF_YEAR) == calendarTwo.get(Calendar.DAY_OF_YEAR);
    }

    public static Integer getMinutesOffset(TimeZoneEntity offset) {
        try {
            // For "-05:30" the minus sign marks a negative value, "05:30" parses to 5 × 60 + 30 =
            // 330, and the method returns -330; unparseable text is logged and gives null.
            boolean isPositive = !offset.getValue().contains("-");

            String value = offset.getValue().replace("-", "");

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.US);
            calendar.setTime(format.parse(value));

            int minutesVal = calendar.get(Calendar.HOUR_OF_DAY) * MINUTES_INT_HOUR +
                    calendar.get(Calendar.MINUTE);

            return isPositive ? minutesVal : -minutesVal;
        } catch (ParseException e) {
            LogUtils.printStackTrace(e);
        }

        return null;
    }

    public static int getCurrentMinutesOffset() {
        return getMinutesOffset(TimeZone.getDefault());
    }

    public static int getMinutesOffset(TimeZone timeZone) {
        Calendar mCalendar = Calendar.getInstance(timeZone);

        // Adding ZONE_OFFSET and DST_OFFSET gives the zone's current offset from UTC in
        // milliseconds, including daylight saving; 7,200,000 ms becomes 120 minutes.
        int localTimeFromUtcInMillis = mCalendar.get(Calendar.ZONE_OFFSET) +
                mCalendar.get(Calendar.DST_OFFSET);

        return localTimeFromUtcInMillis / 1000 / 60;
    }

    public static void setTimeInUi(String time, TextView hTime, TextView mTime) {
        // Splitting "10:30 AM" on whitespace puts "10:30" in hTime and "AM" in mTime. With no
        // whitespace mTime is cleared, and any parts after the second are dropped.
        String[] splittedTime = time.split("\\s+");

        hTime.setText(splittedTime[0]);
        mTime.setText(splittedTime.length > 1 ? splittedTime[1] : "");
    }

    public static List<DateRange> getDateArrayBetweenDates(Date startDate, Date endDate) {
        List<DateRange> dates = new ArrayList<>();
        // Only the first entry keeps startDate's time of day; later entries step one day at a time
        // from startDate's midnight. Start Monday 15:00 and end Wednesday 00:00 give Monday 15:00,
        // Tuesday 00:00 and Wednesday 00:00.
        dates.add(new DateRange(startDate));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);

        while (calendar.before(endCalendar)) {
            calendar.add(Calendar.DATE, 1);
            dates.add(new DateRange(calendar.getTime()));
        }

        return dates;
    }

    public static long getCurrentUtcHour() {
        // The current UTC time cut to the start of its hour, as epoch milliseconds.
        return getCurrentUtcHourCalendar().getTimeInMillis();
    }

    private static Calendar getCurrentUtcHourCalendar() {
        Calendar current = getUtcCalendar();
        setToHourStart(current);
        return current;
    }

    public static void setToHourStart(Calendar calendar) {
        // The hour and larger fields are left alone, so the calendar's own zone decides which hour
        // is kept.
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static Calendar getStartOfCurrentDay() {
        return getStartOfDay(Calendar.getInstance().getTime());
    }

    public static Calendar getStartOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Only hour and minute are cleared; the input's seconds and milliseconds stay.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        return cal;
    }

    public static Calendar getStartOfNextDayPastCurrent() {
        return getStartOfNextDay(getStartOfCurrentDay().getTime());
    }

    public static Calendar getStartOfNextDay(Date date) {
        Calendar cal = getStartOfDay(date);
        // Adding to Calendar.DATE rolls over month and year ends, so the last day of December
        // becomes the first of January.
        cal.add(Calendar.DATE, 1);
        return cal;
    }

    public static Date getStartOfHourRange(Date date) {
        // Truncates in UTC, so for zones with a non-whole-hour offset the result is not a local
        // hour boundary.
        Calendar cal = getUtcCalendar();
        cal.setTimeInMillis(date.getTime());
        setToHourStart(cal);
        return cal.getTime();
    }

    public static Calendar getUtcCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    }

    public static DateFormat getDayDateFormat() {
        // Locale.US keeps the digits ASCII on any device, and each call returns a new formatter,
        // so callers never share one.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    public static DateFormat getDateFormatWithoutTimeZone() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    }

    /*
    Counts the calendar days from dateOne to dateTwo, also across year boundaries.
     */
    public static int daysBetween(Calendar dateOne, Calendar dateTwo) {
        // Cloned so that the year walk below leaves the caller's calendars unchanged.
        Calendar start = (Calendar) dateOne.clone();
        Calendar end = (Calendar) dateTwo.clone();

        if (start.get(Calendar.YEAR) == end.get(Calendar.YEAR)) {
            // In the same year the answer is the day-of-year difference, which is negative when
            // dateTwo is earlier.
            return end.get(Calendar.DAY_OF_YEAR) - start.get(Calendar.DAY_OF_YEAR);
        } else {
            // swap all dates so start is more recent than end.
            if (end.get(Calendar.YEAR) > start.get(Calendar.YEAR)) {
                Calendar swap = end;
                end = start;
                start = swap;
            }

            Integer ndays = 0;

            // day of year of the later date, taken before it is moved back
            int startDayOfYear = start.get(Calendar.DAY_OF_YEAR);

            // end is earlier than start.
            while (start.get(Calendar.YEAR) > end.get(Calendar.YEAR)) {
                // Each step back adds the length of the year it lands in. For example, end on day
                // 355 of a 366-day year and start on day 10 of the next year give 366 - 355 + 10 =
                // 21.
                start.add(Calendar.YEAR, -1);
                ndays += start.getActualMaximum(Calendar.DAY_OF_YEAR);
            }

            // add in the difference in discrete days.
            ndays -= end.get(Calendar.DAY_OF_YEAR);
            ndays += startDayOfYear;

            // The sign follows the caller's order, negative when dateTwo is before dateOne,
            // matching the same-year branch.
            if (dateTwo.compareTo(dateOne) < 0) { // negate if needed.
                ndays *= -1;
            }

            return ndays;
        }
    }

}
