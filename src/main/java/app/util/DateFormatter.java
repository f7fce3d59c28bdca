/*
 * Turns Date values into display strings and wire strings, and answers calendar questions about
 * pairs of dates. The UTC formatters and parseDate share one pattern, so a value written by
 * formatDate(Date) parses back to the same second. The UI formatters use the device time zone and
 * locale, and pick a relative label when the date is recent. The range checks either measure
 * absolute milliseconds or compare Calendar fields in the default time zone. Yesterday, week and
 * month are built by shifting today back one unit and then comparing fields.
 */
package app.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.selvevan.grizzly.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatter {
    /**
     * Uses the locale's default date style but renders it in UTC, so near midnight the printed day
     * can differ from the local one. Null input or any formatting error gives null.
     */
    public static String formatUtcDate(Date date) {
        if (date == null) {
            return null;
        }

        String result = null;
        try {
            DateFormat dateFormat = DateFormat.getDateInstance();
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            result = dateFormat.format(date);
        } catch (Exception e) {
            Logger.error("error: " + e.toString());
        }
        return result;
    }

    /**
     * Prints a US-English month abbreviation, the day and a four-digit year in UTC, whatever the
     * device zone. Null input or a formatting error gives null.
     */
    public static String formatLastTested(Date date) {
        if (date == null) {
            return null;
        }

        String result = null;
        try {
            DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            result = dateFormat.format(date);
        } catch (Exception e) {
            Logger.error("error: " + e.toString());
        }
        return result;
    }

    /**
     * Writes UTC time to whole seconds with a literal Z, so milliseconds are dropped.
     */
    public static String formatDate(Date date) {
        if (date == null) {
            return null;
        }

        String result = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            result = dateFormat.format(date);
        } catch (Exception e) {
            Logger.error("error: " + e.toString());
        }
        return result;
    }

    /**
     * A date under one minute old gives the just-now string; future dates also land here, because
     * their difference is negative. Anything else prints the 24-hour time in the device zone, with
     * no date part.
     */
    public static String formatTimeOrRelative(Context context, Date date) {
        if (date == null) {
            return "";
        }

        Date now = new Date();
        long millisSinceCreation = now.getTime() - date.getTime();
        if (millisSinceCreation < 60 * 1000) {
            return context.getString(R.string.just_now);
        } else {
            DateFormat dateFormat = new SimpleDateFormat("HH:mm");
            return dateFormat.format(date);
        }
    }

    /**
     * Dates less than six days old get a label: today, yesterday by calendar day, or the weekday
     * name in the default locale. Older dates print as month abbreviation, day and year in the
     * default locale and zone. E.g. something 30 hours ago that fell on the previous calendar day
     * gives yesterday, and something 5 days ago gives its weekday name.
     */
    public static String formatDate(Context context, Date date) {
        if (date == null) {
            return "";
        }

        Date now = new Date();
        long millisSinceCreation = now.getTime() - date.getTime();
        // Six days is 518,400,000 ms, which still fits in int, so this product does not overflow.
        if (millisSinceCreation < 6 * 24 * 60 * 60 * 1000) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // Built from now and moved back one day, so the yesterday test compares calendar
            // fields rather than a 24-hour window.
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);

            if (DateUtils.isToday(date.getTime())) {
                return context.getString(R.string.today);
            } else if (calendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                return context.getString(R.string.yesterday);
            } else {
                final String dayOfTheWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
                return dayOfTheWeek != null ? dayOfTheWeek : "";
            }
        } else {
            DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");
            return dateFormat.format(date);
        }
    }

    public static boolean isWithinDay(Date a, Date b) {
        // Compares the absolute difference with 86,400,000 ms (24 hours), so argument order does
        // not matter and calendar days are ignored.
        return Math.abs(a.getTime() - b.getTime()) < 86400000;
    }

    /**
     * True when both dates share a calendar year and a's day-of-year minus b's is at most 30. E.g.
     * day 69 and day 51 give 18, which is true; dates in different years never match.
     */
    public static boolean isWithinMonth(Date a, Date b) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(a);
        cal2.setTime(b);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
               cal1.get(Calendar.DAY_OF_YEAR) - cal2.get(Calendar.DAY_OF_YEAR) <= 30;
    }

    public static boolean isWithin48Hours(Date a, Date b) {
        // Absolute difference under 172,800,000 ms (48 hours).
        return Math.abs(a.getTime() - b.getTime()) < 172800000;
    }

    /**
     * Same calendar year, and a's month index minus b's is below 6, with months counted from 0.
     */
    public static boolean isWithinHalfYear(Date a, Date b) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(a);
        cal2.setTime(b);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
               cal1.get(Calendar.MONTH) - cal2.get(Calendar.MONTH) < 6;
    }

    /**
     * Same calendar year, and a's day-of-year minus b's is at most 7.
     */
    public static boolean isWithinWeek(Date a, Date b) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(a);
        cal2.setTime(b);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
               cal1.get(Calendar.DAY_OF_YEAR) - cal2.get(Calendar.DAY_OF_YEAR) <= 7;
    }

    /**
     * Same calendar year, and a's day-of-year minus b's is at most 90.
     */
    public static boolean isWithinNinetyDays(Date a, Date b) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(a);
        cal2.setTime(b);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
               cal1.get(Calendar.DAY_OF_YEAR) - cal2.get(Calendar.DAY_OF_YEAR) <= 90;
    }

    /**
     * Compares year and day-of-year in the default time zone, so two instants on the same local
     * day match whatever their times.
     */
    public static boolean isSameDay(Date today, Date date) {
        Calendar calendarForDate = Calendar.getInstance();
        Calendar calendarForToday = Calendar.getInstance();
        calendarForDate.setTime(today);
        calendarForToday.setTime(date);
        return calendarForDate.get(Calendar.YEAR) == calendarForToday.get(Calendar.YEAR) &&
               calendarForDate.get(Calendar.DAY_OF_YEAR) == calendarForToday.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Compares only the calendar year, in the default time zone.
     */
    public static boolean isSameYear(Date today, Date date) {
        Calendar calendarForDate = Calendar.getInstance();
        Calendar calendarForToday = Calendar.getInstance();
        calendarForDate.setTime(today);
        calendarForToday.setTime(date);
        return calendarForDate.get(Calendar.YEAR) == calendarForToday.get(Calendar.YEAR);
    }

    /**
     * The album lists' date sections are calendar ranges in the device time zone, counted back
     * from today; the list checks them from the nearest range outwards.
     */
    public static boolean isYesterday(Date today, Date date) {
        // Moves the first date back one calendar day before the day comparison.
        return isSameDay(shift(today, Calendar.DAY_OF_YEAR, -1), date);
    }

    public static boolean isThisWeek(Date today, Date date) {
        return sameField(today, date, Calendar.WEEK_OF_YEAR);
    }

    public static boolean isLastWeek(Date today, Date date) {
        // Shifts today back one week, then compares the week number and the week-based year.
        return sameField(shift(today, Calendar.WEEK_OF_YEAR, -1), date, Calendar.WEEK_OF_YEAR);
    }

    public static boolean isThisMonth(Date today, Date date) {
        return sameField(today, date, Calendar.MONTH);
    }

    public static boolean isLastMonth(Date today, Date date) {
        // Calendar.add rolls the year over, so in January the last month is December of the
        // previous year.
        return sameField(shift(today, Calendar.MONTH, -1), date, Calendar.MONTH);
    }

    /**
     * Calendar.add adjusts larger fields and clamps the day. E.g. shifting the 31st of a month
     * back one month lands on the last day of a shorter month.
     */
    private static Date shift(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    // Weeks are compared with their week-based year, so the days around New Year keep their week.
    private static boolean sameField(Date a, Date b, int field) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(a);
        cal2.setTime(b);
        // E.g. a late-December day that the locale places in week 1 reports the next week-based
        // year, so it matches early-January days of that week. Other fields use the plain calendar
        // year.
        int year1 = field == Calendar.WEEK_OF_YEAR ? cal1.getWeekYear() : cal1.get(Calendar.YEAR);
        int year2 = field == Calendar.WEEK_OF_YEAR ? cal2.getWeekYear() : cal2.get(Calendar.YEAR);
        return year1 == year2 && cal1.get(field) == cal2.get(field);
    }

    /**
     * Returns null on null input or when the string does not match the pattern; only
     * ParseException is caught.
     */
    public static Date parseDate(String str) {
        if (str == null) {
            return null;
        }

        Date result = null;
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            result = dateFormat.parse(str);
        } catch (ParseException e) {
            Logger.error("error: " + e.toString());
        }
        return result;
    }
}
