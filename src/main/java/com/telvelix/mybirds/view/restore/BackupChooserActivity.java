/*
 * Toolbar screen that hosts the backup list for one account. start stores the account name under
 * "INTENT_ACCOUNT_NAME", and createFragment reads it back under that same key.
 */
package com.telvelix.mybirds.view.restore;

import app.dialogs.ToolbarActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.restore.AccountBackupsFragment;

import com.telvelix.mybirds.R;

public class BackupChooserActivity extends ToolbarActivity {

    public static void start(Context context, String accountName) {
        Intent i = new Intent(context, BackupChooserActivity.class);
        i.putExtra("INTENT_ACCOUNT_NAME", accountName);
        context.startActivity(i);
    }

    @Override
    protected Fragment createFragment() {
        // If the activity is launched without start, getStringExtra returns null and the fragment
        // receives a null account name.
        return AccountBackupsFragment.newInstance(getIntent().getStringExtra("INTENT_ACCOUNT_NAME"));
    }

    @Override
    protected String getToolbarTitle(Bundle savedInstanceState) {
        return getString(R.string.backup_google_chooser);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_toolbar;
    }
}
