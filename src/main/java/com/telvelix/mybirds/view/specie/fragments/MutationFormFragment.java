/*
 * Create-or-edit form for a mutation. newInstance stores either the mutation plus its specie id,
 * or just a specie id, and onCreate reads them back so a null mutation means create mode
 * everywhere. The view step binds widgets, injects the service and the bus, installs the radio
 * listeners and fills the fields for an existing mutation. The radio groups form a cascade: the
 * type decides whether dominance or allele options show, and the allele choice reveals further
 * groups. Saving validates the input, copies the text and radio choices into the mutation, stores
 * it, posts an event and finishes the activity.
 */
package com.telvelix.mybirds.view.specie.fragments;

import app.dialogs.DialogUtils;

import app.media.BooleanUtils;

import app.di.MutationDeletedEvent;
import app.di.MutationEvent;

import app.theme2.ValidationResult;

import app.inject.SpecieManager;

import app.support.ErrorReporter;

import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Mutation;
import com.telvelix.mybirds.model.entities.MutationType;

public class MutationFormFragment extends Fragment {

    @BindView(R.id.dmEditTextName)
    DmEditText dmEditTextName;
    @BindView(R.id.dmEditTextDescription)
    DmEditText dmEditTextDescription;
    @BindView(R.id.dmEditTextSymbol)
    DmEditText dmEditTextSymbol;
    //radioButtons
    @BindView(R.id.radioGroupType)
    RadioGroup radioGroupType;
    @BindView(R.id.radioGroupAlelles)
    RadioGroup radioGroupAlelles;
    @BindView(R.id.radioGroupTypeDominant)
    RadioGroup radioGroupTypeDominant;
    @BindView(R.id.radioGroupMultipleDominant)
    RadioGroup radioGroupMultipleDominant;
    @BindView(R.id.radioGroupSingleSexDominant)
    RadioGroup radioGroupSingleSexDominant;
    @BindView(R.id.optionDominant)
    RadioButton radioButtonDominant;
    //groups to show/hide
    @BindView(R.id.layoutAlelles)
    View layoutAlelles;
    @BindView(R.id.layoutTypeDominant)
    View layoutTypeDominant;
    @BindView(R.id.layoutSingleSexDominant)
    View layoutSingleSexDominant;
    @BindView(R.id.layoutMultipleDominant)
    View layoutMultipleDominant;

    /**
     * Injected in onCreateView and used for the name check, the usage count, saving and deleting.
     */
    SpecieManager mutationService;
    EventBus eventBus;

    /**
     * Null in create mode until saveMutation builds one. It is also the object the save and delete
     * events carry.
     */
    private Mutation mutation;
    private Long specieId;

    /**
     * Creates the fragment for a new mutation.
     *
     * @return fragment
     */
    public static MutationFormFragment newInstance(Long specieId) {
        Bundle arguments = new Bundle();
        arguments.putLong("ARG_SPECIE", specieId);
        MutationFormFragment fragment = new MutationFormFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Creates the fragment for editing a mutation.
     *
     * @return fragment
     */
    public static MutationFormFragment newInstance(Mutation mutation) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("ARG_MUTATION", mutation);
        // The specie id is stored in both modes, so validate always has it to scope the name
        // check.
        arguments.putLong("ARG_SPECIE", mutation.getSpecieId());
        MutationFormFragment fragment = new MutationFormFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getParcelable returns null when only the specie id was passed, which selects create
        // mode.
        mutation = getArguments().getParcelable("ARG_MUTATION");
        specieId = getArguments().getLong("ARG_SPECIE");
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflate the menu; this adds items to the action bar if it is present.
        if (mutation == null) {
            inflater.inflate(R.menu.menu_addform, menu);
        } else {
            inflater.inflate(R.menu.menu_editform, menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_form_mutation, container, false);
        ButterKnife.bind(this, view);

        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);

        populateForm();

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_form_save:
                saveMutation();
                return true;
            case R.id.action_form_delete:
                onDeleteClicked();
                return true;
            default:
                // An item id not listed here throws instead of falling back to the superclass.
                throw new IllegalArgumentException("menu option does not exist!!!");
        }
    }

    private void onDeleteClicked() {
        // A positive count blocks deletion with a message. Otherwise the mutation is deleted, a
        // MutationDeletedEvent with it is passed to eventBus.l, and the screen closes.
        if (mutationService.countBirdsWithMutation(mutation.getId()) > 0) {
            DialogUtils.showOkTitleAndMessageRes(getContext(), getParentFragmentManager(), R.string.app_name, R.string.error_mutation_in_use);
        } else {
            mutationService.deleteMutation(mutation.getId());
            eventBus.post(new MutationDeletedEvent(mutation));
            getActivity().finish();
        }
    }

    private void populateForm() {
        // Listeners are installed before any values are restored, so the restored type and allele
        // choices reveal their matching sub-groups.
        setupListeners();

        if (mutation != null) {
            dmEditTextName.setText(mutation.getName());
            dmEditTextDescription.setText(mutation.getDescription());
            dmEditTextSymbol.setText(mutation.getSymbol());
            restoreRadioButtonsLater();
        }

        dmEditTextName.requestFocusDefault();
    }

    private void restoreRadioButtons() {
        // The type is checked first because onTypeChanged clears every sub-group, which would wipe
        // any sub-option checked before it. A flag that is neither true nor false per BooleanUtils
        // leaves its group unchecked.
        if (mutation.getType() == MutationType.DOMINANT) {
            radioGroupType.check(R.id.optionDominant);

            if (BooleanUtils.isTrue(mutation.getPartial())) {
                radioGroupTypeDominant.check(R.id.optionDominantPartial);
            } else if (BooleanUtils.isFalse(mutation.getPartial())) {
                radioGroupTypeDominant.check(R.id.optionDominantTotal);
            }
        } else if (mutation.getType() == MutationType.RECESSIVE) {
            radioGroupType.check(R.id.optionRecessive);

            if (BooleanUtils.isTrue(mutation.getMultipleAlleles())) {
                restoreMultipleAlleles();
            } else if (BooleanUtils.isFalse(mutation.getMultipleAlleles())) {
                radioGroupAlelles.check(R.id.optionSingleAlleles);
            }
        } else {//linked
            // Any other type, including null, is restored as sex linked.
            radioGroupType.check(R.id.optionSexLinked);

            if (BooleanUtils.isTrue(mutation.getMultipleAlleles())) {
                restoreMultipleAlleles();
            } else if (BooleanUtils.isFalse(mutation.getMultipleAlleles())) {
                radioGroupAlelles.check(R.id.optionSingleAlleles);

                // The alleles group is checked just above, before this group, because
                // onAllelesChanged clears radioGroupSingleSexDominant.
                if (BooleanUtils.isTrue(mutation.getDominant())) {
                    radioGroupSingleSexDominant.check(R.id.optionDominantDoubleSex);
                } else if (BooleanUtils.isFalse(mutation.getDominant())) {
                    radioGroupSingleSexDominant.check(R.id.optionDominantSingleSex);
                }
            }
        }
    }

    private void onTypeChanged(@SuppressWarnings("unused") RadioGroup group, int checkedId) {
        // Clearing every sub-group drops answers given for the previous type. Both nested layouts
        // stay hidden until an allele option is picked again.
        radioGroupTypeDominant.clearCheck();
        radioGroupMultipleDominant.clearCheck();
        radioGroupSingleSexDominant.clearCheck();
        radioGroupAlelles.clearCheck();

        if (checkedId == R.id.optionDominant) {
            layoutTypeDominant.setVisibility(View.VISIBLE);
            layoutAlelles.setVisibility(View.GONE);
        } else {//recessive or sex linked
            layoutAlelles.setVisibility(View.VISIBLE);
            layoutTypeDominant.setVisibility(View.GONE);
        }

        layoutMultipleDominant.setVisibility(View.GONE);
        layoutSingleSexDominant.setVisibility(View.GONE);
    }

    /**
     * Reads only the dominance group. If nothing is checked there, partial keeps the value
     * resetBoolean gave it.
     */
    private void applyDominantType() {
        mutation.setType(MutationType.DOMINANT);

        if (radioGroupTypeDominant.getCheckedRadioButtonId() == R.id.optionDominantPartial) {
            mutation.setPartial(Boolean.TRUE);
        } else if (radioGroupTypeDominant.getCheckedRadioButtonId() == R.id.optionDominantTotal) {
            mutation.setPartial(Boolean.FALSE);
        }
    }

    /**
     * Codominance is read only for multiple alleles. The sex-dominance group is never consulted
     * for a recessive type.
     */
    private void applyRecessiveType() {
        mutation.setType(MutationType.RECESSIVE);

        if (radioGroupAlelles.getCheckedRadioButtonId() == R.id.optionSingleAlleles) {
            mutation.setMultipleAlleles(Boolean.FALSE);
        } else if (radioGroupAlelles.getCheckedRadioButtonId() == R.id.optionMultipleAlleles) {
            mutation.setMultipleAlleles(Boolean.TRUE);

            if (radioGroupMultipleDominant.getCheckedRadioButtonId() == R.id.optionPartialDominant) {
                mutation.setCodominant(Boolean.FALSE);
            } else if (radioGroupMultipleDominant.getCheckedRadioButtonId() == R.id.optionCodominant) {
                mutation.setCodominant(Boolean.TRUE);
            }
        }
    }

    /**
     * Single alleles record the dominant flag, and multiple alleles record codominance. Each reads
     * only the group that onAllelesChanged made visible.
     */
    private void applySexLinkedType() {
        mutation.setType(MutationType.SEXLINKED);

        if (radioGroupAlelles.getCheckedRadioButtonId() == R.id.optionSingleAlleles) {
            mutation.setMultipleAlleles(Boolean.FALSE);

            if (radioGroupSingleSexDominant.getCheckedRadioButtonId() == R.id.optionDominantDoubleSex) {
                mutation.setDominant(Boolean.TRUE);
            } else if (radioGroupSingleSexDominant.getCheckedRadioButtonId() == R.id.optionDominantSingleSex) {
                mutation.setDominant(Boolean.FALSE);
            }
        } else if (radioGroupAlelles.getCheckedRadioButtonId() == R.id.optionMultipleAlleles) {
            mutation.setMultipleAlleles(Boolean.TRUE);

            if (radioGroupMultipleDominant.getCheckedRadioButtonId() == R.id.optionPartialDominant) {
                mutation.setCodominant(Boolean.FALSE);
            } else if (radioGroupMultipleDominant.getCheckedRadioButtonId() == R.id.optionCodominant) {
                mutation.setCodominant(Boolean.TRUE);
            }
        }
    }

    private void onAllelesChanged(@SuppressWarnings("unused") RadioGroup group, int checkedId) {

        // A clearCheck in onTypeChanged fires this listener with -1, which matches neither branch
        // and changes nothing.
        if (checkedId == R.id.optionSingleAlleles) {
            // The sex-dominance group is shown only for a sex-linked type, and is cleared first so
            // no stale answer survives.
            if (radioGroupType.getCheckedRadioButtonId() == R.id.optionSexLinked) {
                radioGroupTypeDominant.clearCheck();
                radioGroupSingleSexDominant.clearCheck();
                layoutSingleSexDominant.setVisibility(View.VISIBLE);
            } else {
                layoutSingleSexDominant.setVisibility(View.GONE);
            }

            layoutMultipleDominant.setVisibility(View.GONE);
        } else if (checkedId == R.id.optionMultipleAlleles) {
            radioGroupMultipleDominant.clearCheck();
            layoutMultipleDominant.setVisibility(View.VISIBLE);
            layoutSingleSexDominant.setVisibility(View.GONE);
        }
    }

    private void restoreMultipleAlleles() {
        // Alleles are checked before codominance because onAllelesChanged clears
        // radioGroupMultipleDominant.
        radioGroupAlelles.check(R.id.optionMultipleAlleles);
        if (BooleanUtils.isTrue(mutation.getCodominant())) {
            radioGroupMultipleDominant.check(R.id.optionCodominant);
        } else if (BooleanUtils.isFalse(mutation.getCodominant())) {
            radioGroupMultipleDominant.check(R.id.optionPartialDominant);
        }
    }

    private void saveMutation() {
        ValidationResult validationResult = validate();
        if (validationResult.hasNoErrors()) {

            // A new mutation is created only after validation passes, tied to the specie from the
            // arguments. After a failed save in create mode it stays non-null, so a retry reuses
            // the same object.
            if (mutation == null) {
                mutation = new Mutation();
                mutation.setSpecieId(specieId);
            }

            mutation.setName(dmEditTextName.getText().trim());
            mutation.setSymbol(dmEditTextSymbol.getText().trim());
            mutation.setDescription(dmEditTextDescription.getText().trim());

            // Runs after the text fields are copied, and before the mutation is stored.
            applyTypeSelection();

            try {
                // On success, a MutationEvent with the saved mutation is passed to eventBus.l and
                // the activity closes.
                mutationService.saveMutation(mutation);
                eventBus.post(new MutationEvent(mutation));
                getActivity().finish();
            } catch (SQLiteConstraintException exception) {
                ValidationResult inputError = new ValidationResult();
                inputError.addError(dmEditTextName, getString(R.string.mutation_name_taken));
                inputError.showAnimatedErrors();
            } catch (Exception exception) {
                // Any other failure is logged with the mutation's toStringError output and shown
                // as a generic dialog. The screen stays open.
                ErrorReporter.logKeyedException("mutation save failed and exception is not SQLiteConstraintException", mutation.toStringError(), exception);
                DialogUtils.showOkTitleAndMessageRes(getContext(), getParentFragmentManager(), R.string.app_name, R.string.error_save);
            }
        } else {
            validationResult.showAnimatedErrors();
        }
    }

    private void applyTypeSelection() {
        // resetBoolean runs before the branches, and each branch sets only the flags its visible
        // groups answer.
        mutation.resetBoolean();

        switch (radioGroupType.getCheckedRadioButtonId()) {
            case R.id.optionDominant:
                applyDominantType();
                break;
            case R.id.optionRecessive:
                applyRecessiveType();
                break;
            case R.id.optionSexLinked:
                applySexLinkedType();
                break;
            default:
                // validate rejects -1, so this fires only for a checked id other than the three
                // handled.
                throw new IllegalArgumentException("this radio button value is not defined = " + radioGroupType.getCheckedRadioButtonId());
        }
    }

    private void restoreRadioButtonsLater() {
        //restores the selections in a later pass of the UI thread
        radioGroupType.post(this::restoreRadioButtons);
    }

    private void setupListeners() {
        radioGroupType.setOnCheckedChangeListener(this::onTypeChanged);
        radioGroupAlelles.setOnCheckedChangeListener(this::onAllelesChanged);
    }

    private ValidationResult validate() {
        ValidationResult inputError = new ValidationResult();

        // An empty name skips the uniqueness query. The query receives the raw text, the
        // mutation's own id (null in create mode) and the specie id.
        if (TextUtils.isEmpty(dmEditTextName.getText().trim())) {
            inputError.addError(dmEditTextName, getString(R.string.field_required));
        } else {
            if (mutationService.mutationNameTaken(dmEditTextName.getText(), mutation == null ? null : mutation.getId(), specieId)) {
                inputError.addError(dmEditTextName, getString(R.string.mutation_name_taken));
            }
        }

        // -1 means no type is chosen, and the error is attached to the dominant option's button.
        if (radioGroupType.getCheckedRadioButtonId() == -1) {
            inputError.addError(radioButtonDominant, getString(R.string.field_required));
        }

        return inputError;
    }
}
