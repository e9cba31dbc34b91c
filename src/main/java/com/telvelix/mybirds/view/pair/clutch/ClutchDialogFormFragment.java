/*
 * Shows a dialog that records a new clutch for one pair, taking the egg count from a number picker
 * and the incubating state from a checkbox. The calls come in a fixed order: onPrepare reads the
 * pair id from the arguments, and bindView binds the views, injects dependencies and then fills in
 * defaults. When the positive button is pressed, saveClutch creates the clutch and logs an
 * analytics event. It then opens the eggs screen, posts two bus events and dismisses the dialog.
 */
package com.telvelix.mybirds.view.pair.clutch;

import helpers.AppHelper;

import app.di.ClutchEvent;
import app.di.IdWrapper;
import app.dialogs.BaseDialogFragment;
import app.dialogs.DialogSpec;
import app.inject.EggManager;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Clutch;
import com.telvelix.mybirds.view.egg.EggsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.shawnlin.numberpicker.NumberPicker;

public class ClutchDialogFormFragment extends BaseDialogFragment {

    public static final String TAG = ClutchDialogFormFragment.class.getSimpleName();

    @BindView(R.id.numberPickerEggs)
    NumberPicker numberPickerEggs;
    @BindView(R.id.checkBoxIncubating)
    CheckBox checkBoxIncubating;
    @Inject
    EggManager clutchManager;
    @Inject
    EventBus eventBus;
    @Inject
    AppHelper textFormatter;

    private Long pairId;

    public static ClutchDialogFormFragment newInstance(Long pairId) {
        Bundle bundle = new Bundle();
        // pairId must not be null, because putLong takes a primitive long and unboxing a null Long
        // throws NullPointerException.
        bundle.putLong("pairId", pairId);
        ClutchDialogFormFragment fragment = new ClutchDialogFormFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected DialogSpec createSpec(Bundle savedInstanceState) {
        // The positive button is wired to saveClutch, so the clutch is only created when that
        // button is pressed.
        return new DialogSpec.DialogSpecBuilder().setLayoutRes(R.layout.dialog_clutch_data)
            .setTitle(getString(R.string.dialogTitleClutchFormEntry))
            .setPositiveListener(this::saveClutch).build();
    }

    @Override
    protected void onPrepare() {
        // Without arguments the fragment has no pair to attach the clutch to, so it fails fast
        // instead.
        if (getArguments() != null) {
            this.pairId = getArguments().getLong("pairId");
        } else {
            throw new IllegalArgumentException("use newInstance to build this fragment");
        }
    }

    @Override
    protected void bindView(Bundle savedInstanceState, View content) {
        ButterKnife.bind(this, content);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().injectClutchDialogFormFragment(this);
        // Injection on the previous line must come first: without it clutchManager is still null
        // when the picker default is read below.
        checkBoxIncubating.setChecked(true);
        numberPickerEggs.setValue(clutchManager.getEggCount());
    }

    private void saveClutch(View v) {
        // The clutch is built from whatever the picker and checkbox show at the moment the button
        // is pressed.
        Clutch clutch = clutchManager.createClutch(pairId, numberPickerEggs.getValue(),
            checkBoxIncubating.isChecked());
        Bundle params = new Bundle();
        params.putInt("egss", numberPickerEggs.getValue());
        FirebaseAnalytics.getInstance(getContext()).logEvent("Clutch", params);
        // The eggs screen receives the new clutch id, the species descendant of the clutch's pair,
        // and the pair id.
        EggsActivity.startEggs(getActivity(), clutch.getId(), clutch.getPair().getSpecieDescendant(),
            pairId);
        // Two events go out, first the pair id and then the new clutch id.
        eventBus.post(new IdWrapper(pairId));
        eventBus.post(new ClutchEvent(clutch.getId()));
        ((AlertDialog) getDialog()).dismiss();
    }
}
