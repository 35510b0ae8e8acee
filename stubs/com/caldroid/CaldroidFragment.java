// Stand-in for the Caldroid fork's CaldroidFragment (package com.caldroid; no served artifact has it), on an
// androidx Fragment: a month grid with previous/next buttons. Enabled dates (within min/max and, once set,
// among the enable dates) report clicks to the listener; month changes (the first month shown too) report the 1-based month and year.
package com.caldroid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import hirondelle.date4j.DateTime;

/**
 * Draws one month at a time as plain views and changes month only through the two header buttons;
 * the Caldroid library shows its months in a pager that can also be swiped.
 */
public class CaldroidFragment extends Fragment {
    private CaldroidListener caldroidListener;
    private int month;
    private int year;
    private int startDayOfWeek = Calendar.SUNDAY;
    private boolean sixWeeksInCalendar = true;
    private boolean prevButtonDependsOnCurrentDate;
    private final Set<DateTime> selectedDates = new HashSet<>();
    private Set<DateTime> enableDates;
    private DateTime minDate;
    private DateTime maxDate;

    private TextView monthTitle;
    private Button prevButton;
    private LinearLayout grid;
    private final Map<DateTime, TextView> shownCells = new HashMap<>();

    public CaldroidListener getCaldroidListener() {
        return caldroidListener;
    }

    public void setCaldroidListener(CaldroidListener caldroidListener) {
        this.caldroidListener = caldroidListener;
    }

    public void setSelectedDate(Date date) {
        if (date != null) {
            selectedDates.add(CalendarHelper.convertDateToDateTime(date));
        }
    }

    public void clearSelectedDates() {
        selectedDates.clear();
    }

    public void setEnableDates(List<Date> dates) {
        if (enableDates == null) {
            enableDates = new HashSet<>();
        }
        for (Date date : dates) {
            enableDates.add(CalendarHelper.convertDateToDateTime(date));
        }
    }

    public void clearEnableDates() {
        enableDates = null;
    }

    public void setMinDate(Date date) {
        minDate = date == null ? null : CalendarHelper.convertDateToDateTime(date);
    }

    public void setMaxDate(Date date) {
        maxDate = date == null ? null : CalendarHelper.convertDateToDateTime(date);
    }

    public void clearBackgroundResourceForDate(Date date) {
        // This method and clearTextColorForDate repaint the cell on screen at once and skip a null
        // date; in the Caldroid library these calls only remove the stored background or text
        // colour, which shows at the next refreshView.
        TextView cell = date == null ? null : shownCells.get(CalendarHelper.convertDateToDateTime(date));
        if (cell != null) {
            cell.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void clearTextColorForDate(Date date) {
        DateTime day = date == null ? null : CalendarHelper.convertDateToDateTime(date);
        TextView cell = day == null ? null : shownCells.get(day);
        if (cell != null) {
            cell.setTextColor(color(plainTextColor(day)));
        }
    }

    public void refreshView() {
        if (grid != null) {
            showMonth();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calendar today = Calendar.getInstance();
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        month = args.getInt("month", today.get(Calendar.MONTH) + 1);
        year = args.getInt("year", today.get(Calendar.YEAR));
        startDayOfWeek = args.getInt("startDayOfWeek", Calendar.SUNDAY);
        sixWeeksInCalendar = args.getBoolean("sixWeeksInCalendar", true);
        prevButtonDependsOnCurrentDate = args.getBoolean("prevButtonDependsOnCurrentDate", false);
        ArrayList<String> selected = args.getStringArrayList("selectedDates");
        if (selected != null) {
            for (String text : selected) {
                selectedDates.add(new DateTime(text));
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        prevButton = new Button(context);
        prevButton.setText("<");
        prevButton.setOnClickListener(v -> moveMonth(-1));
        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        monthTitle.setTextColor(color(R.color.caldroid_black));
        Button nextButton = new Button(context);
        nextButton.setText(">");
        nextButton.setOnClickListener(v -> moveMonth(1));
        header.addView(prevButton);
        header.addView(monthTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(nextButton);
        root.addView(header);

        LinearLayout weekdays = new LinearLayout(context);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int column = 0; column < 7; column++) {
            weekdays.addView(cell(context, names[(startDayOfWeek - 1 + column) % 7 + 1]), cellParams());
        }
        root.addView(weekdays);

        grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid);
        showMonth();
        if (caldroidListener != null) { // the first month shown counts as a change, as with the library's first page
            caldroidListener.onChangeMonth(month, year);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        grid = null;
        shownCells.clear();
    }

    private void moveMonth(int step) {
        DateTime start = DateTime.forDateOnly(year, month, 1);
        DateTime first = step < 0 // date4j's intervals take no negative parts
                ? start.minus(0, -step, 0, 0, 0, 0, 0, DateTime.DayOverflow.FirstDay)
                : start.plus(0, step, 0, 0, 0, 0, 0, DateTime.DayOverflow.FirstDay);
        month = first.getMonth();
        year = first.getYear();
        showMonth();
        if (caldroidListener != null) {
            caldroidListener.onChangeMonth(month, year);
        }
    }

    private void showMonth() {
        Context context = grid.getContext();
        DateTime first = DateTime.forDateOnly(year, month, 1);
        monthTitle.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(toDate(first)));
        DateTime today = DateTime.today(java.util.TimeZone.getDefault());
        prevButton.setEnabled(!prevButtonDependsOnCurrentDate
                || first.gt(DateTime.forDateOnly(today.getYear(), today.getMonth(), 1)));

        grid.removeAllViews();
        shownCells.clear();
        int leading = (first.getWeekDay() - startDayOfWeek + 7) % 7;
        DateTime day = first.minusDays(leading);
        int rows = sixWeeksInCalendar ? 6 : (leading + first.getNumDaysInMonth() + 6) / 7;
        for (int row = 0; row < rows; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int column = 0; column < 7; column++) {
                week.addView(dayCell(context, day, today), cellParams());
                day = day.plusDays(1);
            }
            grid.addView(week);
        }
    }

    private TextView dayCell(Context context, DateTime day, DateTime today) {
        TextView cell = cell(context, String.valueOf(day.getDay()));
        shownCells.put(day, cell);
        if (day.isSameDayAs(today)) {
            cell.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (selectedDates.contains(day)) {
            cell.setBackgroundColor(color(R.color.caldroid_darker_gray));
            cell.setTextColor(Color.WHITE);
        } else {
            cell.setTextColor(color(plainTextColor(day)));
        }
        if (isEnabled(day)) {
            Date date = toDate(day);
            cell.setOnClickListener(v -> {
                if (caldroidListener != null) {
                    caldroidListener.onSelectDate(date, v);
                }
            });
        }
        return cell;
    }

    private boolean isEnabled(DateTime day) {
        return (minDate == null || !day.lt(minDate)) && (maxDate == null || !day.gt(maxDate))
                && (enableDates == null || enableDates.contains(day));
    }

    private int plainTextColor(DateTime day) {
        if (!isEnabled(day)) {
            return R.color.caldroid_lighter_gray;
        }
        return day.getMonth() == month ? R.color.caldroid_black : R.color.caldroid_gray;
    }

    private TextView cell(Context context, String text) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setMinHeight((int) (40 * context.getResources().getDisplayMetrics().density));
        return cell;
    }

    private static LinearLayout.LayoutParams cellParams() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
    }

    private int color(int colorRes) {
        return ContextCompat.getColor(requireContext(), colorRes);
    }

    private static Date toDate(DateTime day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(day.getYear(), day.getMonth() - 1, day.getDay());
        return calendar.getTime();
    }
}
