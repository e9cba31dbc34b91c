/*
 * Toolbar screen that hosts the restore fragment, with two entry points. startWithBackup puts an
 * account name and a set of backup files into the intent, while start puts in nothing.
 * createFragment reads both extras and passes them on, so after start both values are null.
 */
package com.telvelix.mybirds.view.restore;

import app.dialogs.ToolbarActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.restore.BackupRestoreFragment;

import com.telvelix.dm_backupdrive.model.BackupFiles;
import com.telvelix.mybirds.R;

public class RestoreActivity extends ToolbarActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RestoreActivity.class));
    }

    /**
     * BackupFiles must be Parcelable, because createFragment reads it back with getParcelableExtra
     * under the same "INTENT_BACKUPFILES" key.
     */
    public static void startWithBackup(Context context, String accountName, BackupFiles backupFiles) {
        Intent i = new Intent(context, RestoreActivity.class);
        i.putExtra("INTENT_NAME", accountName);
        i.putExtra("INTENT_BACKUPFILES", backupFiles);
        context.startActivity(i);
    }

    @Override
    protected Fragment createFragment() {
        BackupFiles backupFiles = getIntent().getParcelableExtra("INTENT_BACKUPFILES");
        String accountName = getIntent().getStringExtra("INTENT_NAME");
        // The fragment receives the backup files first and the account name second, the reverse of
        // the order the extras were written.
        return BackupRestoreFragment.newInstance(backupFiles, accountName);
    }

    @Override
    protected boolean isNavigationHidden() {
        return true;
    }

    @Override
    protected String getToolbarTitle(Bundle savedInstanceState) {
        return getString(R.string.restore);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_toolbar;
    }
}
