/*
 * Hosts TreatmentsFilterFragment under a toolbar titled with the filter string. start opens it
 * from a fragment for a result, with a slide-up animation.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.dialogs.ToolbarActivity;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;

public class TreatmentsFilterActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MyBirdsApplication) getApplicationContext()).getAppComponent().injectTreatmentsFilterActivity(this);
        super.onCreate(savedInstanceState);
    }

    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), TreatmentsFilterActivity.class);
        // The calling fragment's onActivityResult must match request code 933. The filter fragment
        // reports back with result code 10055.
        fragment.startActivityForResult(intent, 933);
        fragment.getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.push_down_to_bottom);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_treatments_filter;
    }

    @Override
    protected String getToolbarTitle(Bundle state) {
        return getString(R.string.filter);
    }

    @Override
    protected Fragment createFragment() {
        return new TreatmentsFilterFragment();
    }
}
