/*
 * Toolbar screen that hosts the backup fragment with navigation hidden. The static start method
 * launches it from any context with an explicit intent that carries no extras.
 */
package com.telvelix.mybirds.view.backup;

import app.dialogs.ToolbarActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import backup.BackupFragment;

public class BackupActivity extends ToolbarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, BackupActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        return new BackupFragment();
    }
    @Override
    protected boolean isNavigationHidden() {
        // Returning true asks the base activity to hide navigation; the intro screen, which shares
        // layout and title, leaves the default.
        return true;
    }
    @Override
    protected int getLayoutId() {
        return 2131558641;
    }

    @Override
    protected String getToolbarTitle(Bundle savedInstanceState) {
        return getString(2131951769);
    }
}
