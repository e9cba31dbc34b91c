/*
 * Hosts the date picker fragment in a toolbar screen with navigation hidden and a title taken from
 * a string resource. start puts the caller's DateSelection into the intent, and createFragment
 * reads it back under the same key, so the two keys must stay equal.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.single.form.pickers.dates;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.dialogs.ToolbarActivity;
import calendar.DateSelection;

import com.telvelix.mybirds.R;

public class TreatmentFormCalendarPickerActivity extends ToolbarActivity {

  @Override
  protected Fragment createFragment() {
    DateSelection dateSelection = getIntent().getParcelableExtra("INTENT_CALENDAR_PICKER");
    return TreatmentFormCalendarPickerFragment.newInstance(dateSelection);
  }

  @Override
  protected boolean isNavigationHidden() {
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_fragment_layout;
  }

  @Override
  protected String getToolbarTitle(Bundle savedInstanceState) {
    return getString(R.string.treatment_single_form_edit_dates);
  }

  /**
   * Launched with plain startActivity and no request code; the chosen dates come back through the
   * picker presenter's DateSelectedEvent, not through an activity result.
   */
  public static void start(Fragment fragment, DateSelection dateSelection) {
    Intent intent = new Intent(fragment.getActivity(), TreatmentFormCalendarPickerActivity.class);
    intent.putExtra("INTENT_CALENDAR_PICKER", dateSelection);
    fragment.startActivity(intent);
  }
}
