/*
 * Hosts the pair filter screen by giving ToolbarActivity a FilterPairsFragment, the shared
 * activity_fragment layout and the activity_filter_pairs title. A parent fragment opens it through
 * launch and gets a result back through its onActivityResult.
 */
package com.telvelix.mybirds.view.home.filters.activities;

import app.dialogs.ToolbarActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.view.home.filters.fragments.FilterPairsFragment;

public class FilterPairsActivity extends ToolbarActivity {

  @Override
  protected Fragment createFragment() {
    return new FilterPairsFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_fragment;
  }

  @Override
  protected String getToolbarTitle(Bundle savedState) {
    return getString(R.string.activity_filter_pairs);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((MyBirdsApplication) getApplicationContext()).getAppComponent().inject(this);
    // The activity is injected before super.onCreate, so its members are ready before the base
    // class sets up the screen.
    super.onCreate(savedInstanceState);
  }

  /**
   * Launch activity.
   *
   * @param parent parent fragment
   */
  public static void launch(Fragment parent) {
    // Request code 9412 comes back to the parent fragment's onActivityResult. The fade animations
    // must be set right after the start call for them to take effect.
    parent.startActivityForResult(new Intent(parent.getActivity(), FilterPairsActivity.class), 9412);
    parent.getActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout);
  }
}
