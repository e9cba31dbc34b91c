/*
 * Hosts the expense filter screen by giving ToolbarActivity a FilterExpensesFragment, the shared
 * activity_fragment layout and the activity_filter_expenses title. Unlike the birds and pairs
 * screens, it does no injection before onCreate.
 */
package com.telvelix.mybirds.view.home.filters.activities;

import app.dialogs.ToolbarActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.view.home.filters.fragments.FilterExpensesFragment;

public class FilterExpensesActivity extends ToolbarActivity {

  @Override
  protected Fragment createFragment() {
    return new FilterExpensesFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_fragment;
  }

  @Override
  protected String getToolbarTitle(Bundle savedState) {
    return getString(R.string.activity_filter_expenses);
  }

  /**
   * Launch activity.
   *
   * @param parent parent fragment
   */
  public static void launch(Fragment parent) {
    // Uses the same request code, 9412, as the birds and pairs launchers, so a parent that opens
    // more than one of them cannot tell their results apart by this code.
    parent.startActivityForResult(new Intent(parent.getActivity(), FilterExpensesActivity.class), 9412);
    parent.getActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout);
  }
}
