/*
 * Holds a DateSelection, set once in the constructor and never replaced.
 */
package app.di;

import calendar.DateSelection;

public class DateSelectedEvent {

  private final DateSelection dateSelection;

  public DateSelectedEvent(DateSelection dateSelection) {
    this.dateSelection = dateSelection;
  }

  public DateSelection getDateSelection() {
    return dateSelection;
  }
}
