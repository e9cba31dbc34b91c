/*
 * Hands the calendar one plain `ViewContainer` per month header. It fills that container's root
 * view, which must be a `TextView`, with the month's `YearMonth` written through one shared
 * formatter.
 */
package calendar;

import android.view.View;
import android.widget.TextView;

import com.kizitonwose.calendar.core.CalendarMonth;
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder;
import com.kizitonwose.calendar.view.ViewContainer;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Writes the month and year over each month of a calendar (layout calendar_month_header, a text
 * view).
 */
public class MonthHeaderBinder implements MonthHeaderFooterBinder<ViewContainer> {

    /**
     * `LLLL` is the full standalone month name, followed by a four-digit year. The locale is the
     * default at the time the binder is made.
     */
    private final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault());

    @Override
    public ViewContainer create(View view) {
        return new ViewContainer(view);
    }

    @Override
    public void bind(ViewContainer container, CalendarMonth month) {
        ((TextView) container.getView()).setText(month.getYearMonth().format(formatter));
    }
}
