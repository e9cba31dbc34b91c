/*
 * Holds the picker's DateSelection and view, turns day clicks and mode changes into selection
 * updates and redraws, and on confirm posts a DateSelectedEvent on the EventBus before closing.
 * init must run before any other method, since each one uses the view and the selection it sets.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.single.form.pickers.dates;

import org.greenrobot.eventbus.EventBus;
import calendar.DateSelection;
import app.di.DateSelectedEvent;
import views.TreatmentFormCalendarPickerView;

import com.telvelix.mybirds.model.entities.Treatment;

import java.time.LocalDate;

public class TreatmentFormCalendarPickerPresenter {
  private TreatmentFormCalendarPickerView view;
  private DateSelection dateSelection;
  private final EventBus eventBus;

  public TreatmentFormCalendarPickerPresenter(EventBus eventBus) {
    this.eventBus = eventBus;
  }

  void init(TreatmentFormCalendarPickerView view, DateSelection dateSelection) {
    this.view = view;
    this.dateSelection = dateSelection;
  }

  void confirm() {
    // An empty selection is checked before an incomplete range, so at most one error shows per
    // attempt, and the event is posted only when both checks pass.
    if(dateSelection.isEmpty()) {
      view.showEmptySelectionError();
    } else if(dateSelection.isRangeIncomplete()) {
      view.showRangeIncompleteError();
    } else {
      eventBus.post(new DateSelectedEvent(dateSelection));
      view.close();
    }
  }

  public void onDateClicked(LocalDate date) {
    dateSelection.toggleDate(date);
    view.hideError();
    // Range mode redraws the whole calendar because a toggle there may alter more than one day;
    // single mode redraws only the clicked date.
    if (dateSelection.isRangeMode()) {
      view.clearSelection();
    } else if (dateSelection.isSingleMode()) {
      view.selectDate(date);
    }
  }

  void setSelectionMode(Treatment.MODE_SELECTION mode) {
    switch (mode) {
      case RANGE -> dateSelection.selectRangeMode();
      case SINGLE -> dateSelection.selectSingleMode();
      default -> throw new IllegalArgumentException("unknown mode selection " + mode);
    }
    // After a mode change the calendar is made visible, every day is redrawn for the new mode, and
    // any earlier error is hidden.
    view.showCalendar();
    view.clearSelection();
    view.hideError();
  }

  void close() {
    view.close();
  }

}
