/*
 * Hosts the treatment detail screen: start launches it from a fragment with the treatment id in
 * the intent, and createFragment reads that id back and builds the detail fragment inside the
 * container layout under a fixed title.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.single.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.dialogs.ToolbarActivity;

import com.telvelix.mybirds.R;

public class TreatmentDetailActivity extends ToolbarActivity {

    public static void start(Fragment fragment, Long treatmentId) {
        Intent intent = new Intent(fragment.getActivity(), TreatmentDetailActivity.class);
        intent.putExtra("INTENT_TREATMENT", treatmentId);
        fragment.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        // When the extra is absent the id becomes -1, which is passed to the fragment unchanged.
        Long treatmentId = getIntent().getLongExtra("INTENT_TREATMENT", -1L);
        return TreatmentDetailFragment.newInstance(treatmentId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.container_view;
    }

    @Override
    protected String getToolbarTitle(Bundle savedInstanceState) {
        return getString(R.string.text_treatment);
    }

}
