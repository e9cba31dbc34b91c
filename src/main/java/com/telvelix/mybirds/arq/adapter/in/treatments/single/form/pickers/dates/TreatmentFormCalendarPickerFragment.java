/*
 * Shows a scrollable calendar where the user toggles days in range or single-day mode and then
 * confirms or cancels. onCreate injects the presenter; onCreateView then binds the views, reads
 * the DateSelection argument, initialises the presenter and only after that attaches listeners and
 * sets up the calendar. The same DateSelection object goes to both the presenter and the
 * DayBinder, so each change the presenter makes is what the binder draws when the calendar is
 * notified. Every user action is forwarded to the presenter, which calls back through the picker
 * view methods implemented here.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.single.form.pickers.dates;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import animation.ErrorAnimation;
import calendar.DateSelection;
import calendar.DayBinder;
import calendar.MonthHeaderBinder;
import daynames.DayNamesBinder;
import views.TreatmentFormCalendarPickerView;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Treatment;
import com.kizitonwose.calendar.view.CalendarView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;

public class TreatmentFormCalendarPickerFragment extends Fragment implements TreatmentFormCalendarPickerView {

  private static final String ARG_SELECTED_DATES = "ARG_SELECTED_DATES";

  @BindView(R.id.calendarView)
  CalendarView calendarView;
  @BindView(R.id.radioRange)
  RadioButton radioRange;
  @BindView(R.id.radioSingle)
  RadioButton radioSingle;
  @BindView(R.id.dayNamesContainer)
  ViewGroup dayNamesContainer;
  @BindView(R.id.tvCalendarError)
  TextView textViewCalendarError;
  @BindView(R.id.tvSelection)
  TextView dateSelectionLabel;
  @BindView(R.id.cancelButton)
  Button cancelButton;
  @BindView(R.id.okButton)
  Button okButton;

  /**
   * Assigned by the injector's setPresenter during the inject call; onCreateView uses it, so it
   * must be set by then.
   */
  TreatmentFormCalendarPickerPresenter presenter;

  /**
   * The tag of a day view is cast back to a LocalDate to find which day was clicked.
   */
  private void onDayClicked(View view) {
    presenter.onDateClicked((LocalDate) view.getTag());
  }

  private void onRangeSelected(View view) {
    presenter.setSelectionMode(Treatment.MODE_SELECTION.RANGE);
  }

  private void onSingleSelected(View view) {
    presenter.setSelectionMode(Treatment.MODE_SELECTION.SINGLE);
  }

  private void onOkClicked(View view) {
    presenter.confirm();
  }

  private void onCancelClicked(View view) {
    presenter.close();
  }

  /**
   * The selection travels as a Parcelable argument so that onCreateView can read it back.
   */
  public static TreatmentFormCalendarPickerFragment newInstance(DateSelection dateSelection) {
    Bundle bundle = new Bundle();
    bundle.putParcelable(ARG_SELECTED_DATES, dateSelection);
    TreatmentFormCalendarPickerFragment pickerFragment = new TreatmentFormCalendarPickerFragment();
    pickerFragment.setArguments(bundle);
    return pickerFragment;
  }

  private View.OnClickListener createDayClickListener() {
    return view -> onDayClicked(view);
  }

  /**
   * The calendar runs from 24 months before the initial month to 24 months after the last month,
   * so a selection covering three months gives 24 + 3 + 24 = 51 scrollable months. The
   * application's first day of the week drives both the day-name header and the grid, which keeps
   * them aligned.
   */
  private void setupCalendar(DateSelection dateSelection) {
    YearMonth initialMonth = dateSelection.getInitialMonth();
    YearMonth startMonth = initialMonth.minusMonths(24);
    YearMonth endMonth = dateSelection.getLastMonth().plusMonths(24);
    DayOfWeek daysOfWeek = ((MyBirdsApplication) getContext().getApplicationContext()).getFirstDayOfWeek2();

    DayNamesBinder.bind(daysOfWeek, dayNamesContainer);
    calendarView.setup(startMonth, endMonth, daysOfWeek);
    calendarView.scrollToMonth(initialMonth);

    calendarView.setDayBinder(new DayBinder(dateSelection, createDayClickListener()));
    calendarView.setMonthHeaderBinder(new MonthHeaderBinder());

    // The radio buttons only mirror the incoming mode here; later clicks change the mode through
    // the presenter.
    if(dateSelection.isRangeMode()) {
      radioRange.setChecked(true);
    } else {
      radioSingle.setChecked(true);
    }
  }

  private void setupListeners(DateSelection dateSelection) {
    radioRange.setOnClickListener(view -> onRangeSelected(view));
    radioSingle.setOnClickListener(view -> onSingleSelected(view));
    okButton.setOnClickListener(view -> onOkClicked(view));
    cancelButton.setOnClickListener(view -> onCancelClicked(view));
    setupCalendar(dateSelection);
  }

  /**
   * The error text view and message are given to an ErrorAnimation, and that animation runs on the
   * calendar itself.
   */
  private void showErrorMessage(int message) {
    Animation animation = ErrorAnimation.create(getContext(), textViewCalendarError, getString(message));
    calendarView.startAnimation(animation);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MyBirdsApplication application = ((MyBirdsApplication) getContext().getApplicationContext());
    application.getAppComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_treatment_form_calendar, container, false);
    ButterKnife.bind(this, view);
    DateSelection dateSelection = getArguments().getParcelable(ARG_SELECTED_DATES);
    // init runs before setupListeners, so the presenter already holds the view and the selection
    // before any click can reach it.
    presenter.init(this, dateSelection);
    setupListeners(dateSelection);
    return view;
  }

  @Override
  public void clearSelection() {
    calendarView.notifyCalendarChanged();
  }

  @Override
  public void showRangeIncompleteError() {
    showErrorMessage(R.string.calendar_range_incomplete_error);
  }

  @Override
  public void showEmptySelectionError() {
    showErrorMessage(R.string.calendar_empty_selection_error);
  }

  @Override
  public void showCalendar() {
    calendarView.setVisibility(View.VISIBLE);
    dayNamesContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void selectDate(LocalDate date) {
    calendarView.notifyDateChanged(date);
  }

  @Override
  public void close() {
    // Finishing the host activity ends the picker; a confirmed selection has already been posted
    // as an event by then.
    getActivity().finish();
  }

  @Override
  public void hideError() {
    // GONE is used so that the hidden error takes no layout space.
    textViewCalendarError.setVisibility(View.GONE);
  }

}
