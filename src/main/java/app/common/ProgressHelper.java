package app.common;

import android.view.View;
import android.view.ViewGroup;

import calendar.CalendarController;
import calendar.DayBinder;

import com.kizitonwose.calendar.view.CalendarView;
import com.telvelix.mybirds.R;

import java.time.YearMonth;
import java.util.List;

/**
 * Shows the days of a treatment on the month calendar of a screen (the views calendarView and
 * dayNamesContainer), each day marked in the given style and colour.
 */
public class ProgressHelper {

    private final CalendarView calendarView;
    private final ViewGroup dayNames;
    private final DayBinder.MarkStyle style;
    private final int colorRes;
    private List days;

    public ProgressHelper(View rootView, DateRange range, List days, DayBinder.MarkStyle style, int colorRes) {
        this.calendarView = rootView.findViewById(R.id.calendarView);
        this.dayNames = rootView.findViewById(R.id.dayNamesContainer);
        this.style = style;
        this.colorRes = colorRes;
        setDates(days, range);
    }

    public void setDates(List days, DateRange range) {
        this.days = days;
        CalendarController.show(calendarView, dayNames, range,
                new DayBinder(day -> this.days.contains(day), day -> false, style, colorRes, null));
    }

    /** The months from the first to the last day, and the one the calendar opens on. */
    public static class DateRange extends CalendarController.MonthRange {

        public DateRange(YearMonth start, YearMonth end, YearMonth current) {
            super(start, end, current);
        }
    }
}
