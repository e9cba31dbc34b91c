/*
 * Toolbar screen that shows two private text files, "upload.list" and "recover.list", in a file
 * viewer fragment; the overridden hooks give the base activity its layout and title.
 */
package com.telvelix.mybirds.view;

import app.dialogs.FileViewerFragment;
import app.dialogs.ToolbarActivity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class DeveloperTextFilesActivity extends ToolbarActivity {

    @Override
    protected Fragment createFragment() {
        ArrayList<String> files = new ArrayList<>(2);
        // getFileStreamPath resolves the names inside the app's private files directory, and the
        // absolute paths are passed whether or not the files exist.
        files.add(getFileStreamPath("upload.list").getAbsolutePath());
        files.add(getFileStreamPath("recover.list").getAbsolutePath());
        return FileViewerFragment.newInstance(files);
    }

    @Override
    protected int getLayoutId() {
        return 2131558641;
    }

    @Override
    protected String getToolbarTitle(Bundle savedInstanceState) {
        return getString(2131952320);
    }

}
