/*
 * Hosts SellFormFragment for one bird in a toolbar screen with a fixed sell-form title. start puts
 * the bird id in the intent, and createFragment passes it on, or -1 when the extra is absent.
 */
package com.telvelix.mybirds.view.birdform.activities;

import app.dialogs.ToolbarActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.view.birddetail.fragments.SellFormFragment;

public class SellFormActivity extends ToolbarActivity {

  public static void start(Context context, Long birdId) {
    Intent intent = new Intent(context, SellFormActivity.class);
    intent.putExtra("BIRD_ID", birdId);
    context.startActivity(intent);
  }

  @Override
  protected Fragment createFragment() {
    return SellFormFragment.newInstance(getIntent().getLongExtra("BIRD_ID", -1L));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_generic_fragment;
  }

  @Override
  protected String getToolbarTitle(Bundle savedInstanceState) {
    return getString(R.string.sell_form_title);
  }
}
