/*
 * Hosts the help fragment for a picture that could not be loaded, with a help title in the
 * toolbar. start puts the file path into the intent, and createFragment passes it to
 * PictureHelpFragment.
 */
package com.telvelix.mybirds.view.imageviewer;

import app.dialogs.ToolbarActivity;
import help.PictureHelpFragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telvelix.mybirds.R;

public class PictureViewerHelpActivity extends ToolbarActivity {

    @Override
    protected Fragment createFragment() {
        // This key must match the one written in start. A missing extra yields a null path.
        return PictureHelpFragment.newInstance(getIntent().getStringExtra("INTENT_PATH"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_host;
    }

    @Override
    protected String getToolbarTitle(Bundle savedInstanceState) {
        return getString(R.string.help);
    }

    public static void start(String path, Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), PictureViewerHelpActivity.class);
        intent.putExtra("INTENT_PATH", path);
        fragment.startActivity(intent);
    }
}
