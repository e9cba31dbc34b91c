/*
 * Opens the clutch detail screen for a clutch, either plain or, through startPairEggs, in a pair
 * form titled with the cage. Both starters store the clutch id, the species under the SPECIE_ID
 * key and the current pair id as extras. createFragment chooses
 * ClutchDetailFragment.newPairInstance or newInstance by the PAIR flag.
 */
package com.telvelix.mybirds.view.egg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.dialogs.ToolbarActivity;

import ui.clutch.ClutchDetailFragment;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Specie;

public class EggsActivity extends ToolbarActivity {

    /**
     * Egg list
     */
    public static void startEggs(final Context context, final Long clutchId,
                                 final Specie specie, final Long currentPairId) {
        Intent intent = new Intent(context, EggsActivity.class);
        // Boxed ids are stored as given; createFragment reads a null id back as -1 through
        // getLongExtra.
        intent.putExtra("CLUTCH_ID", clutchId);
        // The species object itself goes under SPECIE_ID and is read back as a Parcelable.
        intent.putExtra("SPECIE_ID", (Parcelable) specie);
        intent.putExtra("CURRENT_PAIR_ID", currentPairId);
        context.startActivity(intent);
    }

    /**
     * Egg list for a pair
     */
    public static void startPairEggs(final Context context,
                                     final Long clutchId,
                                     final Specie specie, final String cage,
                                     final Long currentPairId) {
        Intent intent = new Intent(context, EggsActivity.class);
        intent.putExtra("CLUTCH_ID", clutchId);
        intent.putExtra("CURRENT_PAIR_ID", currentPairId);
        intent.putExtra("SPECIE_ID", (Parcelable) specie);
        intent.putExtra("PAIR", true);
        intent.putExtra("CAGE", cage);
        context.startActivity(intent);
    }

    /**
     * Returns the pair variant of the fragment when the PAIR extra is set.
     */
    @Override
    protected Fragment createFragment() {
        // Both branches read the species and pair id the same way; only the factory differs.
        long clutchId = getIntent().getLongExtra("CLUTCH_ID", -1);

        if (getIntent().getBooleanExtra("PAIR", false)) {
            return ClutchDetailFragment.newPairInstance(clutchId, getIntent().getParcelableExtra("SPECIE_ID"),
                    getIntent().getLongExtra("CURRENT_PAIR_ID", -1));
        } else {
            return ClutchDetailFragment.newInstance(clutchId, getIntent().getParcelableExtra("SPECIE_ID"),
                    getIntent().getLongExtra("CURRENT_PAIR_ID", -1));
        }

    }

    @Override
    protected String getToolbarTitle(final Bundle savedInstanceState) {
        // Only startPairEggs sets CAGE, so the plain list, or a pair started with a null cage,
        // falls back to the clutches title.
        String title = (String) getIntent().getSerializableExtra("CAGE");

        if (title == null) {
            title = getString(R.string.clutches);
        }
        return title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_masterdetail;
    }
}
