/*
 * Hosts the mutation form screen. The two static starters put either an existing mutation or a
 * specie id into the launching intent. createFragment and getToolbarTitle then read the same
 * extras, so the form opens in edit or create mode with a matching title. Dependency injection
 * runs in onCreate before the superclass setup.
 */
package com.telvelix.mybirds.view.specie.activities;

import app.dialogs.ToolbarActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Mutation;
import com.telvelix.mybirds.view.specie.fragments.MutationFormFragment;

import java.io.Serializable;

public class MutationActivity extends ToolbarActivity {

    public static void startForMutation(Context context, Mutation mutation) {
        Intent intent = new Intent(context, MutationActivity.class);
        intent.putExtra("INTENT_MUTATION", (Serializable) mutation);
        context.startActivity(intent);
    }

    public static void startForSpecie(Context context, Long specieId) {
        Intent intent = new Intent(context, MutationActivity.class);
        intent.putExtra("INTENT_SPECIEID", specieId);
        context.startActivity(intent);
    }

    public static void start(Context context, Long specieId) {
        startForSpecie(context, specieId);
    }

    @Override
    protected Fragment createFragment() {
        // An existing mutation takes priority, and the specie id extra is read only when no
        // mutation extra is present.
        Mutation mutation = getIntent().getParcelableExtra("INTENT_MUTATION");
        if (mutation != null) {
            return MutationFormFragment.newInstance(mutation);
        }

        // When the specie id extra is absent, the default 0L is passed to the form as the specie
        // id.
        return MutationFormFragment.newInstance(getIntent().getLongExtra("INTENT_SPECIEID", 0L));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected String getToolbarTitle(Bundle savedInstanceState) {
        Mutation mutation = getIntent().getParcelableExtra("INTENT_MUTATION");

        return mutation == null ? getString(R.string.new_mutation) : getString(R.string.edit_mutation);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity directly instead of delegating to the superclass.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MyBirdsApplication) getApplicationContext()).getAppComponent().inject(this);
        // Injection happens just before this call, so injected members are already set when the
        // superclass's onCreate runs.
        super.onCreate(savedInstanceState);
    }
}
