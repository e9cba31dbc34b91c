/*
 * A dialog form that creates a new Specie or edits one passed in, with fields for name, incubation
 * days and ring days. onPrepare reads an optional "Specie" argument. Its presence decides the
 * title, whether the name field takes focus and whether bindView fills the fields. Save and the
 * keyboard's Done action both call submit. submit closes the dialog without saving when nothing
 * changed; otherwise it validates, copies the form into the specie, stores it through
 * specieService and passes a SpecieChangedEvent to eventBus.l.
 */
package com.telvelix.mybirds.view.specie.fragments.formdialogs;

import helpers.AppHelper;

import app.dialogs.BaseDialogFragment;
import app.dialogs.DialogSpec;

import app.di.SpecieChangedEvent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Specie;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.inject.SpecieManager;

import util.TextHelper;

public class SpecieDialogFormFragment extends BaseDialogFragment {

    public static final String TAG = SpecieDialogFormFragment.class.getSimpleName();

    /**
     * Null when creating; submit creates one only after validation passes.
     */
    private Specie specie;

    SpecieManager specieService;

    EventBus eventBus;

    AppHelper textHelper;

    @BindView(R.id.editTextEggsNumber)
    DmEditText editTextName;

    @BindView(R.id.editTextIncubation)
    DmEditText editTextIncubation;

    @BindView(R.id.editTextRingDays)
    DmEditText editTextRingDays;

    private void updateSpecieFromForm() {
        // The typed text becomes the name key as is, while bindView and isNameUnchanged work with
        // its translation.
        specie.setNameKey(editTextName.getText());
        // Any non-numeric text, including an empty field, stores null, e.g. "" and "abc" both
        // clear the value; validate does not reject such text.
        if (TextHelper.isNumeric(editTextIncubation.getText())) {
            final int days = Integer.parseInt(editTextIncubation.getText());
            specie.setIncubationDays(days);
        } else {
            specie.setIncubationDays(null);
        }

        if (TextHelper.isNumeric(editTextRingDays.getText())) {
            final int days = Integer.parseInt(editTextRingDays.getText());
            specie.setRingDays(days);
        } else {
            specie.setRingDays(null);
        }
    }

    // true when the form still shows the stored values, so there is nothing to save
    private boolean isUnchanged(Specie specie, String incubationDays, String name, String ringDays) {
        // Each numeric field matches if both sides are empty/unset, or if the text equals the
        // stored value's string form, e.g. stored null with an empty field, or stored 21 with
        // "21". The name is compared with its translation, since that is what bindView put in the
        // field. A null specie always counts as changed, so a new form always goes on to
        // validation.
        return specie != null && isNameUnchanged(specie, name) &&
                (isIncubationEmptyAndUnset(specie, incubationDays) || isIncubationSame(specie, incubationDays)) &&
                (isRingingDaysEmptyAndUnset(specie, ringDays) || isRingingDaysSame(specie, ringDays));
    }

    private boolean isRingingDaysSame(Specie specie, String ringDays) {
        // The comparison is on text, so "021" does not match a stored 21 and counts as a change.
        return ringDays.equals(specie.getRingingDaysString());
    }

    private boolean isRingingDaysEmptyAndUnset(Specie specie, String ringDays) {
        // Requires an exactly empty string: "  " with an unset value counts as changed.
        return specie.getRingingDaysString() == null && "".equals(ringDays);
    }

    private boolean isNameUnchanged(Specie specie, String editTextName) {
        final String nameSpecie = textHelper.translate(specie.getNameKey(), specie.getNameKey());
        return nameSpecie.equals(editTextName);
    }

    private boolean isIncubationSame(Specie specie, String incubationDays) {
        return incubationDays.equals(specie.getIncubationDaysString());
    }

    private boolean isIncubationEmptyAndUnset(Specie specie, String incubationDays) {
        return specie.getIncubationDaysString() == null && "".equals(incubationDays);
    }

    /**
     * Read by createSpec and bindView before any submit, so it reflects only whether a specie came
     * in the arguments.
     */
    private boolean isEditing() {
        return specie != null;
    }

    private void submit() {
        final String incubationDays = editTextIncubation.getText();
        final String name = editTextName.getText();
        final String ringDays = editTextRingDays.getText();
        // An untouched form dismisses without saving or sending an event.
        if (isUnchanged(specie, incubationDays, name, ringDays)) {
            dismiss();
        } else if (validate()) {
            if (specie == null) {
                specie = new Specie();
            }
            // Form values are copied only after validation passes, so a rejected form leaves the
            // specie object as it was.
            updateSpecieFromForm();
            // Only a specie without an id is logged, so edits are not counted; the name logged is
            // the one just typed.
            if (specie.getId() == null) {
                final Bundle bundle = new Bundle();
                bundle.putString("name", specie.getNameKey());
                FirebaseAnalytics.getInstance(getContext()).logEvent("Specie", bundle);
            }
            specieService.saveSpecie(specie);
            // Sent after saving, so listeners such as SpecieDetailFragment read the stored values.
            eventBus.post(new SpecieChangedEvent(specie));
            dismiss();
        }
    }

    private boolean validate() {
        // Every check runs even after an earlier failure, so all field errors show at once.
        boolean validated = true;
        if (!TextUtils.isEmpty(editTextName.getText())) {
            // Passing the edited specie's id lets specieNameTaken treat that specie's own name
            // separately; for a new specie the id is null.
            final Long specieId = specie == null ? null : specie.getId();
            if (specieService.specieNameTaken(editTextName.getText(), specieId)) {
                editTextName.setAnimatedError(getString(R.string.error_specie_name_used));
                validated = false;
            }
        } else {
            editTextName.setAnimatedError(getString(R.string.error_specie_name_empty));
            validated = false;
        }
        if (TextHelper.isNumeric(editTextIncubation.getText())) {
            final int incubationDays = Integer.parseInt(editTextIncubation.getText());
            // The lowest accepted incubation is 10 days, e.g. "9" fails and the message is
            // formatted with 10; non-numeric text skips this check.
            if (incubationDays < 10) {
                final String incubationError = String.format(getString(R.string.specie_error_incubation), 10);
                editTextIncubation.setAnimatedError(incubationError);
                validated = false;
            }
        }
        if (TextHelper.isNumeric(editTextRingDays.getText())) {
            final int ringDays = Integer.parseInt(editTextRingDays.getText());
            // Ring days must be at least 1, so "0" is rejected.
            if (ringDays < 1) {
                editTextRingDays.setAnimatedError(getString(R.string.specie_error_ringing));
                validated = false;
            }
        }
        return validated;
    }

    public static SpecieDialogFormFragment newInstance() {
        return new SpecieDialogFormFragment();
    }

    /**
     * Uses the same "Specie" key that onPrepare reads; newInstance passes no arguments, which
     * leaves the form in create mode.
     */
    public static SpecieDialogFormFragment newInstanceEditing(final Specie specie) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("Specie", specie);
        final SpecieDialogFormFragment dialogFragment = new SpecieDialogFormFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    private void onSaveClicked(View v) {
        submit();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done submits; other actions return false so their default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submit();
            return true;
        }
        return false;
    }

    @Override
    protected DialogSpec createSpec(Bundle savedInstanceState) {
        final DialogSpec.DialogSpecBuilder builder = new DialogSpec.DialogSpecBuilder();
        builder.setPositiveListener(this::onSaveClicked);
        builder.setLayoutRes(R.layout.dialog_form_specie);
        if (isEditing()) {
            builder.setTitle(getString(R.string.title_specie_edit));
        } else {
            builder.setTitle(getString(R.string.title_specie));
        }
        return builder.build();
    }

    @Override
    protected void onPrepare() {
        // Without arguments the specie stays null and the form works in create mode.
        if (getArguments() != null) {
            this.specie = getArguments().getParcelable("Specie");
        }
    }

    @Override
    protected void bindView(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);
        if (!isEditing()) {
            // Only a new form focuses the name field, delayed by the keyboard_delay resource.
            editTextName.requestFocusDelayed(getResources().getInteger(R.integer.keyboard_delay));
        }
        // Ring days is the last field, so Done there submits the whole form.
        editTextRingDays.setOnEditorActionListener(this::onEditorAction);
        if (isEditing()) {
            final String nameSpecie = textHelper.translate(specie.getNameKey(), specie.getNameKey());
            editTextName.setText(nameSpecie);
            // Places the cursor after the filled-in name so typing appends to it.
            editTextName.setSelection(editTextName.getText().length());
            // Null values leave the field empty, matching the empty-and-unset case in isUnchanged.
            if (specie.getIncubationDays() != null) {
                editTextIncubation.setText(specie.getIncubationDaysString());
            }
            if (specie.getRingDays() != null) {
                editTextRingDays.setText(specie.getRingingDaysString());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // specieService, eventBus and textHelper are filled through the application component
        // right after super.onCreate; bindView, validate and submit depend on them.
        super.onCreate(savedInstanceState);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().injectSpecieDialogFormFragment(this);
    }

}
