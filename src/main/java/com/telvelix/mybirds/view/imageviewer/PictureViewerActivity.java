/*
 * Hosts the full-screen picture fragment in the shared toolbar layout and provides static
 * launchers that put the picture and the edit flag into the intent. onCreate postpones the enter
 * transition. PictureViewerFragment releases it once the image loads, fails to load, or turns out
 * to be absent.
 */
package com.telvelix.mybirds.view.imageviewer;

import app.dialogs.ToolbarActivity;
import app.media.UiUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Picture;

public class PictureViewerActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyBirdsApplication) getApplicationContext()).getAppComponent().inject(this);
        // The transition stays postponed until the fragment calls
        // supportStartPostponedEnterTransition. Every load path there makes that call, including
        // the no-picture path.
        supportPostponeEnterTransition();
        UiUtils.disableTransitions(this);
    }

    @Override
    protected Fragment createFragment() {
        // These extra keys must match the ones written in start and startWithOptions. A missing
        // edit flag defaults to false, which means view mode.
        return PictureViewerFragment.newInstance(getIntent().getParcelableExtra("INTENT_ITEM_SELECTED"),
                getIntent().getBooleanExtra("INTENT_EDIT_MODE", false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_host;
    }

    @Override
    protected String getToolbarTitle(Bundle savedInstanceState) {
        return getString(R.string.natural_image);
    }

    public static void start(Picture picture, boolean editMode, Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), PictureViewerActivity.class);
        intent.putExtra("INTENT_ITEM_SELECTED", (Parcelable) picture);
        intent.putExtra("INTENT_EDIT_MODE", editMode);
        fragment.startActivity(intent);
    }

    /**
     * This launcher uses shared-element options and request code 183, so the calling fragment can
     * receive the picture that returnResult sends back with result code 101.
     */
    public static void startWithOptions(Picture picture, boolean editMode, Fragment fragment, ActivityOptionsCompat options) {
        Intent intent = new Intent(fragment.getActivity(), PictureViewerActivity.class);
        intent.putExtra("INTENT_ITEM_SELECTED", (Parcelable) picture);
        intent.putExtra("INTENT_EDIT_MODE", editMode);
        fragment.startActivityForResult(intent, 183, options.toBundle());
    }
}
