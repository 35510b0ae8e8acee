// Stand-in for the Caldroid fork's CalendarHelper (package com.caldroid; no served artifact has it):
// dates as date4j DateTime and as the "YYYY-MM-DD" strings of the fragment's arguments.
package com.caldroid;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import hirondelle.date4j.DateTime;

public final class CalendarHelper {
    static final String DATE_FORMAT = "YYYY-MM-DD";

    private CalendarHelper() {
    }

    public static DateTime convertDateToDateTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return DateTime.forDateOnly(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static ArrayList<String> convertToStringList(ArrayList<DateTime> dateTimes) {
        ArrayList<String> list = new ArrayList<>();
        for (DateTime dateTime : dateTimes) {
            list.add(dateTime.format(DATE_FORMAT));
        }
        return list;
    }
}
