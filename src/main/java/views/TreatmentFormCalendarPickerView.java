package views;

import java.time.LocalDate;

/**
 * The treatment date picker screen, as its presenter drives it.
 */
public interface TreatmentFormCalendarPickerView {

    /** Draws the calendar again after the chosen days changed. */
    void clearSelection();

    void showRangeIncompleteError();

    void showEmptySelectionError();

    void showCalendar();

    /** Draws the given day again. */
    void selectDate(LocalDate date);

    void close();

    void hideError();
}
