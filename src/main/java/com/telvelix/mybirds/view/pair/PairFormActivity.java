/*
 * Hosts PairFormFragment for creating or editing a pair and picks the mode from the "INTENT_PAIR"
 * extra, where -1 means a new pair.
 */
package com.telvelix.mybirds.view.pair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.dialogs.ToolbarActivity;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;

/**
 * Pair Activity.
 */
public class PairFormActivity extends ToolbarActivity {

    @Override
    protected String getToolbarTitle(Bundle savedInstanceState) {
        // getLongExtra returns the default -1 when the extra is missing or null, so startNew shows
        // new_pair and start with id 7 shows edit_pair.
        return getIntent().getLongExtra("INTENT_PAIR", -1L) == -1L ? getString(R.string.new_pair) : getString(R.string.edit_pair);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pair_form;
    }

    @Override
    protected Fragment createFragment() {
        return PairFormFragment.newInstance(getIntent().getLongExtra("INTENT_PAIR", -1L));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MyBirdsApplication) getApplicationContext()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    public static void startNew(Context invocationContext) {
        start(invocationContext, null);
    }

    public static void start(Context invocationContext, Long pairId) {
        Intent intent = new Intent(invocationContext, PairFormActivity.class);
        intent.putExtra("INTENT_PAIR", pairId);
        invocationContext.startActivity(intent);
    }
}
