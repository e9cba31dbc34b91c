/*
 * Dialog that lets the user pick an egg count with a number picker and hands the value to the
 * target fragment. newInstance stores the starting count in the arguments, and onPrepare reads it
 * back. bindView shows it in the picker, and the positive button sends the picker's value and
 * dismisses the dialog.
 */
package com.telvelix.mybirds.view.home.preferences;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.mybirds.R;
import com.shawnlin.numberpicker.NumberPicker;

import app.dialogs.BaseDialogFragment;
import app.dialogs.DialogSpec;

public class EggsNumberDialogFormFragment extends BaseDialogFragment {

    public static final String TAG = EggsNumberDialogFormFragment.class.getSimpleName();

    @BindView(R.id.numberPickerEggs)
    NumberPicker numberPickerEggs;

    private Integer eggsNumber;

    /**
     * The target fragment must be a HomePreferencesFragment or the cast throws, so whoever shows
     * this dialog must set that target.
     */
    private void sendEggsNumber(View v) {
        ((HomePreferencesFragment) getTargetFragment()).setEggsNumber(numberPickerEggs.getValue());
        ((AlertDialog) getDialog()).dismiss();
    }

    public static EggsNumberDialogFormFragment newInstance(int eggsNumber) {
        Bundle arguments = new Bundle();
        arguments.putInt("eggsnumber", eggsNumber);
        EggsNumberDialogFormFragment frag = new EggsNumberDialogFormFragment();
        frag.setArguments(arguments);
        return frag;
    }

    @Override
    protected DialogSpec createSpec(Bundle savedInstanceState) {
        DialogSpec.DialogSpecBuilder builder = new DialogSpec.DialogSpecBuilder();
        builder.setLayoutRes(2131558619).setTitle(getString(2131952331)).setPositiveListener(view -> sendEggsNumber(view));
        return builder.build();
    }

    @Override
    protected void onPrepare() {
        // Creating the fragment without newInstance leaves no arguments and fails here rather than
        // later.
        if (getArguments() == null) {
            throw new IllegalArgumentException("use newInstance to build this fragment");
        }
        eggsNumber = getArguments().getInt("eggsnumber");
    }

    @Override
    protected void bindView(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);
        // eggsNumber is unboxed here, so onPrepare must already have set it.
        numberPickerEggs.setValue(eggsNumber);
    }
}
