/*
 * Opens the egg form screen. The two static starters put the species, the clutch id and, when
 * editing, the egg into intent extras. The activity passes those extras to EggFormFragment and
 * picks the toolbar title by whether an egg was passed.
 */
package com.telvelix.mybirds.view.egg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.dialogs.ToolbarActivity;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Egg;
import com.telvelix.mybirds.model.entities.Specie;

public class EggFormActivity extends ToolbarActivity {

    public static void startNewEgg(final Context context, final Specie specie, final Long clutchId) {
        Intent intent = new Intent(context, EggFormActivity.class);
        intent.putExtra("SPECIE", (Parcelable) specie);
        // clutchId is boxed, so a null id is stored as null and later read back as -1 by
        // getLongExtra.
        intent.putExtra("CLUTCH_ID", clutchId);
        context.startActivity(intent);
    }

    public static void startEditEgg(final Context context, final Egg egg, final Specie specie) {
        Intent intent = new Intent(context, EggFormActivity.class);
        intent.putExtra("EGG", egg);
        intent.putExtra("SPECIE", (Parcelable) specie);
        intent.putExtra("CLUTCH_ID", egg.getClutchId());
        context.startActivity(intent);

    }

    @Override
    protected Fragment createFragment() {
        // A missing egg extra gives a null egg, which the fragment takes to mean a new egg; a
        // missing clutch id becomes -1.
        return EggFormFragment.newInstance(getIntent().getParcelableExtra("EGG"), getIntent().getParcelableExtra("SPECIE"), getIntent().getLongExtra("CLUTCH_ID", -1));
    }

    @Override
    protected String getToolbarTitle(final Bundle savedInstanceState) {
        String title = null;

        // No egg extra means the form came from startNewEgg, so the plain egg title is used
        // instead of the editing one.
        if (getIntent().getParcelableExtra("EGG") == null) {
            title = getString(R.string.egg);
        } else {
            title = getString(R.string.egg_editing);
        }

        return title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_masterdetail;
    }
}
