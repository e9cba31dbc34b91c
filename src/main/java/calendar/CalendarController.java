package calendar;

import android.view.View;
import android.view.ViewGroup;

import com.kizitonwose.calendar.view.CalendarView;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;

import daynames.DayNamesBinder;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import java.util.function.Function;

import kotlin.Unit;

/**
 * Runs the month calendar of a screen (the views calendarView and dayNamesContainer): it marks
 * the given days, keeps the tapped day selected and reports it, and asks for the marked days
 * again whenever another month is scrolled to.
 */
public class CalendarController {

    private final CalendarView calendarView;
    private final View.OnClickListener onDateSelected;
    private List markedDays;
    private LocalDate selectedDate;

    public CalendarController(View rootView, MonthRange range, List markedDays, DayBinder.MarkStyle style,
                              View.OnClickListener onDateSelected, Function<YearMonth, List> monthLoader,
                              LocalDate selectedDate) {
        this.calendarView = rootView.findViewById(R.id.calendarView);
        this.onDateSelected = onDateSelected;
        this.markedDays = markedDays;
        this.selectedDate = selectedDate;
        DayBinder binder = new DayBinder(day -> this.markedDays.contains(day), day -> day.equals(this.selectedDate),
                style, R.color.myBirds_red, this::onDayClicked);
        show(calendarView, rootView.findViewById(R.id.dayNamesContainer), range, binder);
        calendarView.setMonthScrollListener(month -> {
            refresh(monthLoader.apply(month.getYearMonth()));
            return Unit.INSTANCE;
        });
    }

    /**
     * Sets up a calendar over the months of the range, scrolled to its current month, with the
     * week day names over it.
     */
    public static void show(CalendarView calendarView, ViewGroup dayNames, MonthRange range, DayBinder binder) {
        DayOfWeek firstDay = ((MyBirdsApplication) calendarView.getContext().getApplicationContext()).getFirstDayOfWeek2();
        DayNamesBinder.bind(firstDay, dayNames);
        calendarView.setDayBinder(binder);
        calendarView.setMonthHeaderBinder(new MonthHeaderBinder());
        calendarView.setup(range.start, range.end, firstDay);
        calendarView.scrollToMonth(range.current);
    }

    private void onDayClicked(View day) {
        selectedDate = (LocalDate) day.getTag();
        onDateSelected.onClick(day);
    }

    /** Marks the given days and draws the calendar again. */
    public void refresh(List markedDays) {
        this.markedDays = markedDays;
        calendarView.notifyCalendarChanged();
    }

    /** The months a calendar spans, and the one it opens on. */
    public static class MonthRange {

        final YearMonth start;
        final YearMonth end;
        final YearMonth current;

        public MonthRange(YearMonth start, YearMonth end, YearMonth current) {
            this.start = start;
            this.end = end;
            this.current = current;
        }
    }
}
