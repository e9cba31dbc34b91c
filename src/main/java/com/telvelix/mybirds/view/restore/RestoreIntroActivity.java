/*
 * Toolbar screen with the restore title that hosts the restore intro fragment. start launches it
 * without extras, and createFragment builds that fragment with no arguments.
 */
package com.telvelix.mybirds.view.restore;

import app.dialogs.ToolbarActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.restore.AppRestoreIntroFragment;

import com.telvelix.mybirds.R;

public class RestoreIntroActivity extends ToolbarActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RestoreIntroActivity.class));
    }

    @Override
    protected Fragment createFragment() {
        // Each call creates a new fragment with no arguments, so nothing from the intent reaches
        // it.
        return new AppRestoreIntroFragment();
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
