package app.media;

import android.content.Context;
import android.text.format.DateFormat;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Calendar arithmetic and comparisons on days, in the device's time zone.
 */
public abstract class DateUtils {

    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static Calendar toCalendar(LocalDate date) {
        return toCalendar(toDate(date));
    }

    /**
     * The start of the day in the device's time zone.
     */
    public static Date toDate(LocalDate date) {
        return Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    public static LocalDate toLocalDate(Date date) {
        return Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /**
     * The date moved by the given number of days, as a new Calendar; the time of day is kept.
     */
    public static Calendar addDays(Date date, int days) {
        Calendar calendar = toCalendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar;
    }

    /**
     * Whole days from one instant to another: negative when the second comes first.
     */
    public static long daysBetween(long fromMillis, long toMillis) {
        return TimeUnit.MILLISECONDS.toDays(toMillis - fromMillis);
    }

    public static long getDaysBetween(long fromMillis, long toMillis) {
        return daysBetween(fromMillis, toMillis);
    }

    public static void startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static void endOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    /**
     * Moves a filter's end date to the last instant of its day, so the whole day is inside the
     * range; no end date is left as it is.
     */
    public static void setEndOfDay(Calendar calendar) {
        if (calendar != null) {
            endOfDay(calendar);
        }
    }

    public static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameDay(Date first, Date second) {
        return isSameDay(toCalendar(first), toCalendar(second));
    }

    /**
     * Like isSameDay, but two missing dates are the same and one missing date is not.
     */
    public static boolean isSameDate(Date first, Date second) {
        if (first == null || second == null) {
            return first == second;
        }
        return isSameDay(first, second);
    }

    /**
     * True when the first date falls on an earlier day than the second; false when either is missing.
     */
    public static boolean isBefore(Date first, Date second) {
        return first != null && second != null && toLocalDate(first).isBefore(toLocalDate(second));
    }

    private static boolean isDaysFromToday(Calendar calendar, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return isSameDay(calendar, day);
    }

    public static boolean isToday(Calendar calendar) {
        return isDaysFromToday(calendar, 0);
    }

    public static boolean isYesterday(Calendar calendar) {
        return isDaysFromToday(calendar, -1);
    }

    public static boolean isTomorrow(Calendar calendar) {
        return isDaysFromToday(calendar, 1);
    }

    public static boolean isToday(Date date) {
        return isToday(toCalendar(date));
    }

    public static boolean isYesterday(Date date) {
        return isYesterday(toCalendar(date));
    }

    public static boolean isTomorrow(Date date) {
        return isTomorrow(toCalendar(date));
    }

    public static Integer getYear(Date date) {
        return date == null ? null : toCalendar(date).get(Calendar.YEAR);
    }

    /**
     * The month of the date, 1 for January, as the monthly totals number it.
     */
    public static int getMonth(Date date) {
        return toCalendar(date).get(Calendar.MONTH) + 1;
    }

    public static String formatDate(Date date, Context context) {
        return DateFormat.getMediumDateFormat(context).format(date);
    }

    public static String formatFullDate(Date date, Context context) {
        return DateFormat.getLongDateFormat(context).format(date);
    }
}
