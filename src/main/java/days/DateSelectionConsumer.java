/*
 * Adds each date it accepts to the DateSelection given at construction.
 */
package days;

import calendar.DateSelection;

import java.util.Date;
import java.util.function.Consumer;

/** Adds each given day to a date selection. */
public final class DateSelectionConsumer implements Consumer {

    private final DateSelection dateSelection;

    public DateSelectionConsumer(DateSelection dateSelection) {
        this.dateSelection = dateSelection;
    }

    @Override
    public void accept(Object date) {
        // The raw Consumer takes Object, so a non-Date argument throws ClassCastException.
        dateSelection.addDate((Date) date);
    }
}
