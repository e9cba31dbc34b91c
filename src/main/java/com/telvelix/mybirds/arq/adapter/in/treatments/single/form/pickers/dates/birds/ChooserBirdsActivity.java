/*
 * Hosts a bird-choosing fragment under a toolbar with the navigation hidden. A calling fragment
 * starts it through launch, which puts the current selection into the intent. createFragment reads
 * that selection back and passes it to ChooserBirdsFragment. After the content is created, the
 * activity looks up two buttons, and the getters expose them and the toolbar so other code can
 * reach them.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.single.form.pickers.dates.birds;

import app.dialogs.ToolbarActivity;

import choosers.ChooserBirdsFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.telvelix.mybirds.R;

import java.util.ArrayList;

public class ChooserBirdsActivity extends ToolbarActivity {

    private Button buttonFirst;
    private Button buttonSecond;

    /**
     * The ArrayList goes in through the Serializable overload of putExtra. Any result goes to the
     * callback the launcher was registered with, not back to this method.
     */
    public static void launch(ArrayList birdsSelected, Fragment fragment,
                              ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(fragment.getActivity(), ChooserBirdsActivity.class);
        intent.putExtra("INTENT_ITEMS_SELECTED", birdsSelected);
        launcher.launch(intent);
    }

    @Override
    protected Fragment createFragment() {
        // Uses the same key that launch writes. If the activity is started without that extra,
        // items is null and is passed on unchanged.
        ArrayList items = (ArrayList) getIntent().getSerializableExtra("INTENT_ITEMS_SELECTED");
        return ChooserBirdsFragment.newInstance(items);
    }

    @Override
    protected boolean isNavigationHidden() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 2131558469;
    }

    @Override
    protected void onContentCreated(Bundle savedInstanceState, ViewGroup rootView) {
        // Both button fields stay null until this callback runs, so the getters return null before
        // then.
        buttonFirst = findViewById(R.id.button_first);
        buttonSecond = findViewById(R.id.button_second);
    }

    @Override
    protected String getToolbarTitle(Bundle savedInstanceState) {
        return getString(2131952287);
    }

    public Button getButtonFirst() {
        return buttonFirst;
    }

    public Button getButtonSecond() {
        return buttonSecond;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
