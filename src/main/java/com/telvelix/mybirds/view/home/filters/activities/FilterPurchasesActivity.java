/*
 * Hosts the purchases filter screen, whose content is a SaleTransactionsFilterFragment, in the
 * shared activity_fragment layout under the activity_filter_purchases title. It needs no injection
 * of its own.
 */
package com.telvelix.mybirds.view.home.filters.activities;

import app.dialogs.ToolbarActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.view.home.filters.fragments.SaleTransactionsFilterFragment;

public class FilterPurchasesActivity extends ToolbarActivity {

  @Override
  protected Fragment createFragment() {
    return new SaleTransactionsFilterFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_fragment;
  }

  @Override
  protected String getToolbarTitle(Bundle savedState) {
    return getString(R.string.activity_filter_purchases);
  }

  /**
   * Launch activity.
   *
   * @param parent parent fragment
   */
  public static void launch(Fragment parent) {
    // Request code 3101 is what the parent fragment's onActivityResult receives for this screen.
    // The fade animations must be set right after starting the activity.
    parent.startActivityForResult(new Intent(parent.getActivity(), FilterPurchasesActivity.class), 3101);
    parent.getActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout);
  }
}
