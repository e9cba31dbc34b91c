/*
 * Fills the day cells of a month calendar. `create` wraps each cell in a `DayContainer` that looks
 * up its text and mark views once. `bind` redraws a cell whenever the calendar shows a date in it.
 * Which days are marked or highlighted depends only on the two predicates given at construction.
 * Cells are reused for other dates, so `bind` sets every property its style draws with on every
 * call, not only on marked days.
 */
package calendar;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kizitonwose.calendar.core.CalendarDay;
import com.kizitonwose.calendar.core.DayPosition;
import com.kizitonwose.calendar.view.MonthDayBinder;
import com.kizitonwose.calendar.view.ViewContainer;
import com.telvelix.mybirds.R;

import java.time.LocalDate;
import java.util.function.Predicate;

/**
 * Draws the days of a month (layout calendar_day): the marked days underlined or on a coloured
 * ball, and the selected day on a light background. Each day view carries its LocalDate as its
 * tag, which the click listener reads. Days of the neighbouring months are left blank.
 */
public class DayBinder implements MonthDayBinder<DayBinder.DayContainer> {

    public enum MarkStyle {UNDERLINE, BALL}

    /**
     * Asked once per bound date; `true` draws the mark in the configured style.
     */
    private final Predicate<LocalDate> marked;
    /**
     * Asked once per bound date; `true` puts `date_text_background` behind the whole cell.
     */
    private final Predicate<LocalDate> selected;
    private final MarkStyle style;
    /**
     * A colour resource id, resolved against the cell's context on every bind.
     */
    private final int colorRes;
    private final View.OnClickListener listener;

    /** The chosen days of the selection, on balls. */
    public DayBinder(DateSelection dateSelection, View.OnClickListener listener) {
        // The selection predicate always answers false, so no cell gets the selected background.
        this(dateSelection::contains, day -> false, MarkStyle.BALL, R.color.colorPrimary, listener);
    }

    public DayBinder(Predicate<LocalDate> marked, Predicate<LocalDate> selected, MarkStyle style, int colorRes,
                     View.OnClickListener listener) {
        this.marked = marked;
        this.selected = selected;
        this.style = style;
        this.colorRes = colorRes;
        this.listener = listener;
    }

    @Override
    public DayContainer create(View view) {
        return new DayContainer(view);
    }

    @Override
    public void bind(DayContainer container, CalendarDay calendarDay) {
        View view = container.getView();
        LocalDate day = calendarDay.getDate();
        // Leaving the listener unset means a reused cell keeps none from a date it showed before.
        if (calendarDay.getPosition() != DayPosition.MonthDate) {
            view.setVisibility(View.INVISIBLE);
            view.setOnClickListener(null);
            return;
        }
        view.setVisibility(View.VISIBLE);
        // The click listener gets only the view, so the tag is how it learns which date was
        // tapped.
        view.setTag(day);
        view.setOnClickListener(listener);
        // 0 clears the background, so a reused cell drops the highlight of an earlier date.
        view.setBackgroundResource(selected.test(day) ? R.drawable.date_text_background : 0);
        container.text.setText(String.valueOf(day.getDayOfMonth()));

        boolean isMarked = marked.test(day);
        int color = ContextCompat.getColor(view.getContext(), colorRes);
        if (style == MarkStyle.BALL) {
            // Marked days get a circle tinted with the colour and white text. Unmarked days get
            // the background and tint cleared and black text. The mark view stays hidden in this
            // style.
            container.text.setBackgroundResource(isMarked ? R.drawable.dm_circle : 0);
            container.text.setBackgroundTintList(isMarked ? ColorStateList.valueOf(color) : null);
            container.text.setTextColor(ContextCompat.getColor(view.getContext(), isMarked ? R.color.white : R.color.black));
            container.mark.setVisibility(View.INVISIBLE);
        } else {
            // Underline style leaves the text untouched. The bar is coloured on every bind but
            // shown only for marked days.
            container.mark.setBackgroundColor(color);
            container.mark.setVisibility(isMarked ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static class DayContainer extends ViewContainer {

        final TextView text;
        final View mark;

        public DayContainer(View view) {
            super(view);
            text = view.findViewById(R.id.calendar_day_text);
            mark = view.findViewById(R.id.calendar_day_mark);
        }
    }
}
