/*
 * Shows an intro screen before spreadsheet creation. start opens it with an explicit intent. Its
 * content is an intro-permission fragment that receives the creation activity's class and a tip
 * text built from string resources.
 */
package com.telvelix.mybirds.view.spreadsheet;

import app.dialogs.ToolbarActivity;
import app.sheets.ui.IntroPermissionFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telvelix.mybirds.R;

public class SpreadsheetIntroActivity extends ToolbarActivity {

    /**
     * Starts with a bare explicit intent and no extras, so the intro screen needs no input from
     * the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SpreadsheetIntroActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        // The tip text is the spreadsheet_tip format with the menu item's label as its argument,
        // so the text can name the menu entry in the current language.
        return IntroPermissionFragment.newInstance(SpreadsheetCreationActivity.class,
                getString(R.string.spreadsheet_tip, getString(R.string.menu_item_spreadsheet)));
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
