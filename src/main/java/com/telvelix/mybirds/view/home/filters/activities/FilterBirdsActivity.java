/*
 * Hosts the bird filter screen by giving ToolbarActivity a FilterBirdsFragment, the shared
 * activity_fragment layout and the activity_filter_birds title. A parent fragment opens it through
 * launch, which asks for a result so the parent's onActivityResult hears back when the screen
 * closes.
 */
package com.telvelix.mybirds.view.home.filters.activities;

import app.dialogs.ToolbarActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.view.home.filters.fragments.FilterBirdsFragment;

public class FilterBirdsActivity extends ToolbarActivity {

  @Override
  protected Fragment createFragment() {
    return new FilterBirdsFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_fragment;
  }

  @Override
  protected String getToolbarTitle(Bundle savedState) {
    return getString(R.string.activity_filter_birds);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((MyBirdsApplication) getApplicationContext()).getAppComponent().inject(this);
    // Injection runs before super.onCreate, so injected members are already set when the base
    // class's onCreate runs.
    super.onCreate(savedInstanceState);
  }

  /**
   * Launch activity.
   *
   * @param parent parent fragment
   */
  public static void launch(Fragment parent) {
    // Request code 9412 is the value the parent fragment's onActivityResult receives. The fade
    // animations replace the default transition, so they have to be set right after the start
    // call.
    parent.startActivityForResult(new Intent(parent.getActivity(), FilterBirdsActivity.class), 9412);
    parent.getActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout);
  }
}
