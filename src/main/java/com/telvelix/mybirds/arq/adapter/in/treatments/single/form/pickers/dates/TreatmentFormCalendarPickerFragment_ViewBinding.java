/*
 * Looks up each picker view by id in the inflated layout and assigns it to the matching fragment
 * field, casting it to the expected type. unbind clears all eight fields and marks the binding as
 * used.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.single.form.pickers.dates;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telvelix.mybirds.R;
import com.kizitonwose.calendar.view.CalendarView;

import binding.ViewFinder;

public class TreatmentFormCalendarPickerFragment_ViewBinding implements Unbinder {
  private TreatmentFormCalendarPickerFragment target;

  /**
   * No click listeners are attached here, because the fragment wires its own in setupListeners;
   * this binding only fills fields.
   */
  public TreatmentFormCalendarPickerFragment_ViewBinding(TreatmentFormCalendarPickerFragment target,
      View source) {
    this.target = target;

    target.calendarView = ViewFinder.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.radioRange = ViewFinder.findRequiredViewAsType(source, R.id.radioRange, "field 'radioRange'", RadioButton.class);
    target.radioSingle = ViewFinder.findRequiredViewAsType(source, R.id.radioSingle, "field 'radioSingle'", RadioButton.class);
    target.dayNamesContainer = ViewFinder.findRequiredViewAsType(source, R.id.dayNamesContainer, "field 'dayNamesContainer'", ViewGroup.class);
    target.textViewCalendarError = ViewFinder.findRequiredViewAsType(source, R.id.tvCalendarError, "field 'textViewCalendarError'", TextView.class);
    target.dateSelectionLabel = ViewFinder.findRequiredViewAsType(source, R.id.tvSelection, "field 'dateSelectionLabel'", TextView.class);
    target.cancelButton = ViewFinder.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", Button.class);
    target.okButton = ViewFinder.findRequiredViewAsType(source, R.id.okButton, "field 'okButton'", Button.class);
  }

  @Override
  public void unbind() {
    TreatmentFormCalendarPickerFragment target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing again; each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.radioRange = null;
    target.radioSingle = null;
    target.dayNamesContainer = null;
    target.textViewCalendarError = null;
    target.dateSelectionLabel = null;
    target.cancelButton = null;
    target.okButton = null;
  }
}
