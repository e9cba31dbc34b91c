/*
 * Static setter that assigns a presenter to the calendar picker fragment's field for dependency
 * wiring.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.single.form.pickers.dates;

public abstract class TreatmentFormCalendarPickerInjector {

  public static void setPresenter(TreatmentFormCalendarPickerFragment fragment, TreatmentFormCalendarPickerPresenter presenter) {
    fragment.presenter = presenter;
  }
}
