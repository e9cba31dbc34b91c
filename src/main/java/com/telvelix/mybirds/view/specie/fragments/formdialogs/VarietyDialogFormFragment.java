/*
 * A dialog form for adding, renaming or deleting a variety of one specie, with a single name
 * field. Its arguments carry the specie id, an optional variety id and the current name. A null
 * variety id means create mode, which sets the title, focuses the field and leaves out the delete
 * button. Saving and deleting both go through specieService, pass a VarietyEvent marked INS, UPD
 * or DEL to eventBus.l and dismiss the dialog.
 */
package com.telvelix.mybirds.view.specie.fragments.formdialogs;

import helpers.AppHelper;

import app.dialogs.BaseDialogFragment;
import app.dialogs.DialogSpec;
import app.dialogs.DialogUtils;

import app.di.ActionType;
import app.di.VarietyEvent;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Variety;

import app.inject.SpecieManager;

public class VarietyDialogFormFragment extends BaseDialogFragment {

    public static final String TAG = VarietyDialogFormFragment.class.getSimpleName();
    /**
     * Both ids are read in onPrepare; varietyId stays null for a new variety.
     */
    private Long specieId;
    private Long varietyId;

    SpecieManager specieService;

    EventBus eventBus;

    AppHelper textHelper;

    @BindView(R.id.editTextEggsNumber)
    DmEditText editTextName;


    private void showVarietyInUseError() {
        DialogUtils.showOkTitleAndMessageRes(getContext(), getParentFragmentManager(), R.string.warning, R.string.variety_unabled_to_delete);
    }

    private void setupEditText() {
        // For a new variety, newInstance stored "CURRENT" as null.
        final String editing = getArguments().getString("CURRENT");
        editTextName.setText(editing);
        if (varietyId == null) {
            editTextName.requestFocusDelayed(getResources().getInteger(R.integer.keyboard_delay));
        }
        editTextName.setOnEditorActionListener(this::onEditorAction);
    }

    private void onSaveClicked(View v) {
        saveVariety(editTextName.getText(), varietyId, specieId);
    }

    private void onDeleteClicked(View v) {
        deleteVariety(varietyId);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Hides the soft keyboard before saving, because a successful save dismisses the dialog;
        // only Done is consumed.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ((InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(v.getWindowToken(), 0);
            saveVariety(editTextName.getText(), varietyId, specieId);
            handled = true;
        }
        return handled;
    }


    public static VarietyDialogFormFragment newInstance(Long specieId) {
        return createWithArguments(specieId, null, null);
    }

    public static VarietyDialogFormFragment createWithArguments(final Long specieId, final String variety, final Long varietyId) {
        final Bundle bundle = new Bundle();
        // The specie id goes in as a primitive long while the variety id goes in as Serializable,
        // so a null variety id survives the bundle; onPrepare casts it back to Long.
        bundle.putLong("SpecieId", specieId);
        bundle.putSerializable("VarietyId", varietyId);
        bundle.putString("CURRENT", variety);
        final VarietyDialogFormFragment dialogFragment = new VarietyDialogFormFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    protected DialogSpec createSpec(Bundle savedInstanceState) {
        final DialogSpec.DialogSpecBuilder builder = new DialogSpec.DialogSpecBuilder();
        builder.setLayoutRes(R.layout.dialog_form_variety);
        if (varietyId == null) {
            builder.setTitle(getString(R.string.title_variety));
        } else {
            builder.setTitle(getString(R.string.variety_edit));
        }
        builder.setPositiveListener(this::onSaveClicked);
        // Delete is offered only when editing an existing variety.
        if (varietyId != null) {
            builder.setNeutralListener(this::onDeleteClicked);
        }
        return builder.build();
    }

    @Override
    protected void onPrepare() {
        specieId = getArguments().getLong("SpecieId");
        varietyId = (Long) getArguments().getSerializable("VarietyId");
    }

    @Override
    protected void bindView(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);
        setupEditText();
    }

    public void showDuplicateNameError() {
        editTextName.setAnimatedError(getString(R.string.duplicate_variety));
        // Moves the cursor to the end of the name and raises the keyboard so the name can be
        // corrected at once.
        editTextName.setSelection(editTextName.getLength());
        textHelper.showKeyboard(editTextName);
    }

    public void deleteVariety(Long varietyId) {
        // A variety still used by birds is kept; a warning shows and the dialog stays open.
        long numBirds = specieService.countBirdsWithVariety(varietyId);
        if (numBirds > 0) {
            showVarietyInUseError();
        } else {
            // The event carries the Variety returned by deleteVariety, not one built here.
            final Variety variety = specieService.deleteVariety(varietyId);
            eventBus.post(new VarietyEvent(variety, ActionType.DEL));
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().injectVarietyDialogFormFragment(this);
    }

    public void saveVariety(String name, Long varietyId, Long specieId) {
        // An empty name only sets an error; nothing is saved and the dialog stays open.
        if (name == null || TextUtils.isEmpty(name.trim())) {
            editTextName.setAnimatedError(getString(R.string.error_specie_name_empty));
        } else {
            // The name is trimmed before the duplicate check and the save, so " Blue " is checked
            // and stored as "Blue".
            name = name.trim();
            if (specieService.varietyNameTaken(name, varietyId, specieId)) {
                showDuplicateNameError();
            } else {
                final Variety variety = new Variety();
                variety.setName(name);
                variety.setSpecieId(specieId);
                // A null id gives an insert and a set id an update; the same test picks INS or UPD
                // below.
                variety.setId(varietyId);
                specieService.saveVariety(variety);
                final ActionType actionType = varietyId == null ? ActionType.INS : ActionType.UPD;
                eventBus.post(new VarietyEvent(variety, actionType));
                dismiss();
            }
        }
    }

}
