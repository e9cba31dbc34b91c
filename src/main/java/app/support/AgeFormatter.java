/*
 * Turns the gap between two dates into text from string and plural resources. dayDifference gives
 * a signed day count that describeDateDiff renders; formatElapsed splits an interval into years,
 * months and days that formatParts joins, and formatRelativeToNow handles today, yesterday and
 * future dates before delegating to formatElapsed.
 */
package app.support;

import android.content.Context;

import java.util.Date;

import app.R;
import app.media.DateUtils;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Interval;
import org.joda.time.Months;
import org.joda.time.Years;

public abstract class AgeFormatter {
  public static String describeDateDiff(Context context, Date theOldDate, Date theNewDate, boolean sameCalendarDate) {
    int diffDays = dayDifference(theOldDate, theNewDate, sameCalendarDate);
    String diffStr;
    // Zero gives today, a positive count uses days_ago, and a negative one uses days with its
    // absolute value, so -2 is shown as 2.
    if (diffDays == 0) {
      diffStr = context.getString(R.string.today);
    } else if (diffDays > 0) {
      diffStr = context.getResources().getQuantityString(R.plurals.days_ago, diffDays, new Object[]{Integer.valueOf(diffDays)});
    } else {
      diffStr = context.getResources().getQuantityString(R.plurals.days, -1 * diffDays, new Object[]{Integer.valueOf(-1 * diffDays)});
    }

    return diffStr;
  }

  public static int dayDifference(Date theOldDate, Date theNewDate, boolean sameCalendarDate) {
    // Orders the dates earliest first so the count comes out non-negative; the return negates it
    // when theNewDate precedes theOldDate.
    boolean newerFirst = theOldDate.after(theNewDate);
    DateTime oldDate = newerFirst ? new DateTime(theNewDate) : new DateTime(theOldDate);
    DateTime newDate = newerFirst ? new DateTime(theOldDate) : new DateTime(theNewDate);
    int days;
    if (sameCalendarDate) {
      days = Days.daysBetween(oldDate.toLocalDate(), newDate.toLocalDate()).getDays();
    } else {
      days = Days.daysBetween(oldDate, newDate).getDays();
    }

    return theNewDate.before(theOldDate) ? -1 * days : days;
  }

  public static String formatElapsed(Context context, Date date, Date relativeDate, int maxDaysToCountDays) {
    // Equal or later dates give an empty string.
    if (!date.before(relativeDate)) {
      return "";
    }
    DateTime relativeDateTime = new DateTime(relativeDate);
    DateTime dateTime = new DateTime(date);
    Interval interval = new Interval(dateTime, relativeDateTime);
    int years = Years.yearsIn(interval).getYears();
    int months = Months.monthsIn(interval).getMonths();
    relativeDateTime = relativeDateTime.minusMonths(months);
    // Keeps only the months left after whole years: 14 months with years at 1 leaves 2.
    if (months > 0) {
      months %= 12;
    }

    int days = 0;
    // Days are counted only under a year and while the month remainder is below
    // maxDaysToCountDays; otherwise they stay 0 and are left out of the text.
    if (months < maxDaysToCountDays && years < 1) {
      days = Days.daysBetween(dateTime, relativeDateTime).getDays();
    }

    return formatParts(context, years, months, days);
  }

  public static String formatRelativeToNow(Context context, Date date, int maxDaysToCountDays) {
    if (!date.before(new Date())) {
      return "";
    } else if (DateUtils.isToday(date)) {
      return context.getString(R.string.today);
    } else if (DateUtils.isYesterday(date)) {
      return context.getString(R.string.yesterday);
    } else {
      return formatElapsed(context, date, new Date(), maxDaysToCountDays);
    }
  }

  public static String formatAge(Context context, Date date, Date relativeDate, boolean sameCalendarDate) {
    return describeDateDiff(context, date, relativeDate, sameCalendarDate);
  }

  public static String formatTimeSpan(Context context, Date date, Date relativeDate, boolean sameCalendarDate) {
    return describeDateDiff(context, date, relativeDate, sameCalendarDate);
  }

  public static String formatAge(Context context, Date date, int maxDaysToCountDays) {
    return formatRelativeToNow(context, date, maxDaysToCountDays);
  }

  public static String formatAgeUntil(Context context, Date date, Date relativeDate, int maxDaysToCountDays) {
    return formatElapsed(context, date, relativeDate, maxDaysToCountDays);
  }

  private static String formatParts(Context context, int years, int months, int days) {
    StringBuilder ret = new StringBuilder();
    if (years > 0) {
      ret.append(context.getResources().getQuantityString(R.plurals.years_ago, years, new Object[]{Integer.valueOf(years)}));
    }

    // When all three parts are present they are joined by a comma and then the and string; any two
    // parts get just the and string, and all zeros yield an empty string.
    if (months > 0) {
      if (years > 0) {
        if (days > 0) {
          ret.append(", ");
        } else {
          ret.append(context.getString(R.string.and));
        }
      }

      ret.append(context.getResources().getQuantityString(R.plurals.months_ago, months, new Object[]{Integer.valueOf(months)}));
    }

    if (days > 0) {
      if (years > 0 || months > 0) {
        ret.append(context.getString(R.string.and));
      }

      ret.append(context.getResources().getQuantityString(R.plurals.elapsed_days, days, new Object[]{Integer.valueOf(days)}));
    }

    return ret.toString();
  }
}
