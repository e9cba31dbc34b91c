/*
 * Hosts the sales filter screen, whose content is a PurchaseTransactionsFilterFragment, in the
 * shared activity_fragment layout under the activity_filter_sales title. Like the purchases
 * screen, it does no injection.
 */
package com.telvelix.mybirds.view.home.filters.activities;

import app.dialogs.ToolbarActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.view.home.filters.fragments.PurchaseTransactionsFilterFragment;

public class FilterSalesActivity extends ToolbarActivity {

  @Override
  protected Fragment createFragment() {
    return new PurchaseTransactionsFilterFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_fragment;
  }

  @Override
  protected String getToolbarTitle(Bundle savedState) {
    return getString(R.string.activity_filter_sales);
  }

  /**
   * Launch activity.
   *
   * @param parent parent fragment
   */
  public static void launch(Fragment parent) {
    // Request code 36100 is what the parent fragment's onActivityResult receives. The fade
    // animations must be set right after starting the activity.
    parent.startActivityForResult(new Intent(parent.getActivity(), FilterSalesActivity.class), 36100);
    parent.getActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout);
  }
}
