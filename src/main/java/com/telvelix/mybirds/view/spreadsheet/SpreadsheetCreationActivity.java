/*
 * Hosts the spreadsheet fragment on a toolbar screen. The toolbar base class builds the screen,
 * and this subclass only supplies the fragment, the full-screen layout and the title.
 */
package com.telvelix.mybirds.view.spreadsheet;

import app.dialogs.ToolbarActivity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telvelix.mybirds.R;

public class SpreadsheetCreationActivity extends ToolbarActivity {

    @Override
    protected Fragment createFragment() {
        // A new fragment is created on each call, with no arguments passed to it.
        return new spreadsheets.SpreadsheetFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fullscreen_fragment;
    }

    @Override
    protected String getToolbarTitle(Bundle savedInstanceState) {
        return getString(R.string.spreadsheet);
    }

}
