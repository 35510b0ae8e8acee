/*
 * Formats and parses dates with one SimpleDateFormat, whose pattern is chosen by a DatePatternType
 * when the helper is built. The pattern comes either from the device's locale date and time
 * formats or from pattern pieces in string resources joined with resource separators. Because it
 * is fixed at construction, a change of locale or of the 24-hour setting needs a new helper.
 * MONTH_YEAR skips the pattern when formatting and uses the platform's localized date formatting
 * instead, while parse always uses the built pattern.
 */
package com.cyvarel.ngbt.android.app.utils.date;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatHelper {
    public static final String TAG = "DateFormatHelper";

    private SimpleDateFormat dateFormat;

    private DatePatternType datePatternType;

    private Context context;

    public DateFormatHelper(Context context, DatePatternType datePatternType) {
        // Keeps the application context, which all resource and locale format lookups in
        // getPattern use.
        this.context = context.getApplicationContext();
        this.datePatternType = datePatternType;

        // The default locale is read once here, except for the fixed timestamp pattern, which
        // always uses Locale.US, and getPattern relies on datePatternType having been set on the
        // line before.
        dateFormat = new SimpleDateFormat(getPattern(),
                datePatternType == DatePatternType.UTC_DATE_WITH_TIME_ZONE ? Locale.US : Locale.getDefault());
    }

    public String format(Date date) {
        if (date == null) {
            return "";
        }

        // Shows month and year without the day in the device locale; the SimpleDateFormat built
        // for this type is not used by format.
        if (datePatternType == DatePatternType.MONTH_YEAR) {
            return android.text.format.DateUtils.formatDateTime(context, date.getTime(),
                    android.text.format.DateUtils.FORMAT_NO_MONTH_DAY | android.text.format.DateUtils.FORMAT_SHOW_DATE
                            | android.text.format.DateUtils.FORMAT_SHOW_YEAR);
        }

        return dateFormat.format(date);
    }

    public Date parse(String date) {
        if (!TextUtils.isEmpty(date)) {
            try {
                // Empty input and unparseable text both return null instead of throwing, and parse
                // errors are logged with the text and the pattern type.
                return dateFormat.parse(date);
            } catch (ParseException ex) {
                LogUtils.e(TAG, "Parse error for date=" + date + " datePattern=" + datePatternType, ex);

                return null;
            }
        }

        return null;
    }

    private String getPattern() {
        String pattern;

        switch (datePatternType) {
            case MONTH_DATE:
                pattern = getMonthDate(false);
                break;

            case UTC_DATE_WITH_TIME_ZONE:
                // A fixed pattern that does not depend on the locale, unlike the other cases.
                pattern = "yyyy-MM-dd'T'HH:mm:ss ZZZZZ";
                break;

            case DATE:
                // Takes the locale's short date pattern and replaces each run of M, d or y with
                // the resource pattern for that field. The locale therefore decides the field
                // order while the resources decide the field widths; for example, "M/d/yy" keeps
                // its slashes with the three resource pieces in that order.
                pattern = normalizeDatePattern(((SimpleDateFormat) DateFormat.getDateFormat(context))
                        .toLocalizedPattern());
                break;

            case DATE_WITHOUT_YEAR:
                String shortDayFormat = context.getString(R.string.day_date_pattern);
                String shortMonthFormat = context.getString(R.string.month_date_pattern);
                // Month then day joined with "/", whatever the locale's order.
                shortDayFormat = TextUtils.concat(shortMonthFormat, "/", shortDayFormat).toString();

                pattern = shortDayFormat;
                break;

            case TIME:
                // The device time format, which follows the 12 or 24-hour setting.
                pattern = ((SimpleDateFormat) DateFormat.getTimeFormat(context)).toLocalizedPattern();
                break;

            case WEEKDAY_DATE:
                String weekDay = context.getString(R.string.weekday_date_pattern);

                // The weekday pattern and the locale-ordered short month and day, joined by the
                // comma separator resource.
                String regEx = TextUtils.join(context.getString(R.string.date_coma_separator),
                        new String[]{weekDay, getShortMonthDatePattern()});

                pattern = regEx;
                break;
            case MONTH_DATE_WITH_COMMA:
                pattern = getMonthDate(true);
                break;
            case MONTH_DATE_YEAR:
                pattern = getMonthDateYearPattern();
                break;
            case SHORT_MONTH_DATE:
                pattern = getShortMonthDatePattern();
                break;
            default:
                // Any type without its own case, including MONTH_YEAR, falls back to the locale's
                // short date pattern.
                pattern = ((SimpleDateFormat) DateFormat.getDateFormat(context)).toLocalizedPattern();
        }

        return pattern;
    }

    private String normalizeDatePattern(String pattern) {
        // replaceAll treats its first argument as a regex, so "M+" replaces a whole run such as
        // "MM" with one copy of the resource.
        pattern = pattern.replaceAll("M+", context.getString(R.string.month_date_pattern));
        pattern = pattern.replaceAll("d+", context.getString(R.string.day_date_pattern));
        pattern = pattern.replaceAll("y+", context.getString(R.string.year_date_pattern));

        return pattern;
    }

    private String getMonthDate(boolean isComma) {
        String longMonthFormat = context.getString(R.string.full_month_date_pattern);

        String dayFormat = context.getString(R.string.day_date_pattern);

        String separator = isComma ? context.getString(R.string.date_coma_separator) :
                context.getString(R.string.date_space_separator);

        // Puts the month before the day whatever the locale, separated by the comma or the space
        // resource.
        String monthDatePattern = TextUtils.join(separator, new String[]{longMonthFormat, dayFormat});

        return monthDatePattern;
    }

    private String getMonthDateYearPattern() {
        String longMonthFormat = context.getString(R.string.full_month_date_pattern);

        String dayFormat = context.getString(R.string.day_date_pattern);

        String yearFormat = context.getString(R.string.year_date_pattern);

        // Builds month, space separator, day, comma separator, then year.
        String monthDatePattern = TextUtils.concat(longMonthFormat,
                context.getString(R.string.date_space_separator),
                dayFormat,
                context.getString(R.string.date_coma_separator),
                yearFormat
        ).toString();

        return monthDatePattern;
    }

    private String getShortMonthDatePattern() {
        // getDateFormatOrder gives the locale's order of 'd', 'M' and 'y'. Here 'y' is skipped, so
        // {'M','d','y'} yields short month, space, day.
        char[] dateFormat = DateFormat.getDateFormatOrder(context);

        StringBuilder builder = new StringBuilder();

        for (char element : dateFormat) {
            if (element == 'd') {
                builder.append(context.getString(R.string.day_date_pattern));
                builder.append(" "); // space is required
            } else if (element == 'M') {
                builder.append(context.getString(R.string.short_month_date_pattern));
                builder.append(" "); // space is required
            }
        }

        // trim drops the space left after the last field.
        return builder.toString().trim();
    }
}
