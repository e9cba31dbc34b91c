/*
 * Hosts the treatment form for creating a treatment, creating one for a given bird, or editing an
 * existing one. The three start methods differ only in which id extra, if any, they put in the
 * intent.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.single.form;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.dialogs.ToolbarActivity;

import com.telvelix.mybirds.R;

public class TreatmentFormActivity extends ToolbarActivity {

    public static void startNew(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), TreatmentFormActivity.class);
        fragment.startActivity(intent);
    }

    public static void startForBird(Fragment fragment, Long birdId) {
        Intent intent = new Intent(fragment.getActivity(), TreatmentFormActivity.class);
        intent.putExtra("INTENT_BIRD", birdId);
        fragment.startActivity(intent);
    }

    public static void startForEdit(Fragment fragment, Long treatmentId) {
        Intent intent = new Intent(fragment.getActivity(), TreatmentFormActivity.class);
        intent.putExtra("INTENT_TREATMENT", treatmentId);
        fragment.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        // An edit id wins over a bird id; with neither extra present, both -1 defaults lead to a
        // blank form.
        Long treatmentId = getIntent().getLongExtra("INTENT_TREATMENT", -1L);
        if (treatmentId != -1L) {
            return TreatmentFormFragment.newInstanceForTreatment(treatmentId);
        }
        Long id = getIntent().getLongExtra("INTENT_BIRD", -1L);
        if (id != -1L) {
            return TreatmentFormFragment.newInstanceForBird(id);
        }
        return TreatmentFormFragment.newInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.container_view;
    }

    @Override
    protected String getToolbarTitle(Bundle savedInstanceState) {
        // Reads the extra as a boxed Long. It is null when the activity was started without a
        // treatment id, as startNew and startForBird do, which gives the add title; any id gives
        // the edit title.
        Long treatmentId = (Long) getIntent().getSerializableExtra("INTENT_TREATMENT");
        return treatmentId == null ? getString(R.string.action_add_treatment) : getString(R.string.text_edit_treatment);
    }

}
