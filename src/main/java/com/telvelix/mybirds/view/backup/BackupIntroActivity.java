/*
 * Toolbar screen that hosts the backup introduction fragment. It uses the same layout and title
 * resources as the backup screen but keeps the base activity's default navigation. The static
 * start method launches it with an explicit intent that carries no extras.
 */
package com.telvelix.mybirds.view.backup;

import app.dialogs.ToolbarActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import backup.BackupIntroFragment;

public class BackupIntroActivity extends ToolbarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, BackupIntroActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        return new BackupIntroFragment();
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
