/*
 * Shows, saves, deletes or rings one egg of a clutch. onCreateView binds the views, injects the
 * egg manager, event bus and translator, reads the egg, species and clutch id from the arguments
 * and fills the form; a null egg means a new one. A status picked in the chooser activity comes
 * back through onActivityResult, which keeps it in the chooser's tag and shows or hides the
 * incubation and hatch dates. Saving validates the form, copies it into the egg, stores it and
 * posts a ClutchEvent. The fragment finishes its activity whenever any ClutchEvent arrives, and
 * redraws the species fields on a SpecieChangedEvent.
 */
package com.telvelix.mybirds.view.egg;

import app.dialogs.DialogUtils;
import helpers.AppHelper;

import app.di.ClutchEvent;
import app.di.EggDeletedEvent;
import app.di.SpecieChangedEvent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Clutch;
import com.telvelix.mybirds.model.entities.Egg;
import com.telvelix.mybirds.model.entities.EggStatus;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.view.choosers.ChooserActivity;
import com.telvelix.mybirds.view.model.StatusList;
import com.telvelix.mybirds.view.specie.fragments.formdialogs.SpecieDialogFormFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.support.ErrorReporter;

import app.inject.EggManager;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

public class EggFormFragment extends Fragment {

    /**
     * Its tag holds the chosen status as a StatusList; selectedStatus reads the status back from
     * there.
     */
    @BindView(R.id.dmChooserStatus)
    DmChooser dmChooserStatus;
    @BindView(R.id.datePickerIncStart)
    DmDatePicker datePickerIncStart;
    @BindView(R.id.dmEditTextIncubation)
    DmEditText dmEditTextIncubation;
    @BindView(R.id.dmEditTextBand)
    DmEditText dmEditTextBand;
    @BindView(R.id.dmEditTextComments)
    DmEditText dmEditTextComments;
    @BindView(R.id.datePickerHatch)
    DmDatePicker datePickerHatch;

    /**
     * Null for a new egg until the first save, when updateEggFromForm creates it; many checks use
     * null to mean the form is for a new egg.
     */
    private Egg egg;
    private Specie specie;
    /**
     * Filled by getLong in readArguments, so it is never null; a new egg takes it as its clutch.
     */
    private Long clutchId;

    @Inject
    EggManager eggService;
    @Inject
    EventBus eventBus;
    @Inject
    AppHelper translator;

    /**
     * Copies the stored egg into the views; the tag is set too, so selectedStatus returns the
     * stored status until the user picks another.
     */
    private void fillForm() {
        datePickerIncStart.setDate(egg.getStartIncubationDate());
        datePickerHatch.setDate(egg.getHatchDate());
        dmEditTextComments.setText(egg.getComments());
        if (egg.getEggStatus() != null) {
            dmChooserStatus.setText(translator.translate(egg.getEggStatus().name(), egg.getEggStatus().name()));
            dmChooserStatus.setTag(new StatusList(egg.getEggStatus(), dmChooserStatus.getText()));
            // A ringed egg keeps its status because the chooser is locked.
            if (egg.getEggStatus() == EggStatus.RINGED) {
                dmChooserStatus.setEditEnabled(false);
            }
        }
    }

    /**
     * Creates the egg on its first save, tied to clutchId, then writes the form into it.
     */
    private void updateEggFromForm() {
        if (egg == null) {
            egg = new Egg();
            egg.setClutchId(clutchId);
        }
        egg.setEggStatus(selectedStatus());
        // The start date is taken from the picker only for an already stored egg or for an egg now
        // incubating; a new egg saved with another status leaves it untouched.
        if (egg.getId() != null || selectedStatus() == EggStatus.INCUBATING) {
            egg.setStartIncubationDate(datePickerIncStart.getDate());
        }
        // Only statuses the egg manager counts as final keep a hatch date; any other status clears
        // it, so moving back from a final status drops the old date.
        if (eggService.isFinalStatus(egg.getEggStatus())) {
            egg.setHatchDate(datePickerHatch.getDate());
        } else {
            egg.setHatchDate(null);
        }
        egg.setComments(dmEditTextComments.getText());
    }

    /**
     * The clutch is read before the egg is deleted, so the EggDeletedEvent can still carry it.
     */
    private void deleteEgg() {
        Clutch clutch = eggService.getClutch(egg.getClutchId());
        eggService.deleteEgg(egg.getId());
        eventBus.post(new ClutchEvent(clutchId));
        eventBus.post(new EggDeletedEvent(egg, clutch));
        getActivity().finish();
    }

    /**
     * Looks at the egg's stored status, not the selection: an egg stored as INCUBATING and
     * switched to HATCHED needs a hatch date, while an egg already stored as HATCHED does not.
     */
    private boolean isHatchDateRequired(final EggStatus eggStatus) {
        boolean required = false;

        if (eggStatus == EggStatus.HATCHED) {
            if (egg == null || egg.getEggStatus() == null || egg.getEggStatus() == EggStatus.INCUBATING) {
                required = true;
            }
        }

        return required;
    }

    private boolean hasEggStatus() {
        return egg != null && egg.getEggStatus() != null;
    }

    /**
     * egg may come back null for a new egg; getLong would give 0 if CLUTCH_ID were absent, but
     * newInstance always puts it.
     */
    private void readArguments() {
        if (getArguments() == null) {
            throw new IllegalArgumentException("create with newInstance!!");
        }
        egg = getArguments().getParcelable("ARG_EGG");
        specie = getArguments().getParcelable("ARG_SPECIE");
        clutchId = getArguments().getLong("CLUTCH_ID");
    }

    /**
     * clutchId must not be null, because putLong unboxes it; EggFormActivity passes the primitive
     * it gets from getLongExtra.
     */
    public static EggFormFragment newInstance(final Egg egg, final Specie specie, final Long clutchId) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_EGG", egg);
        args.putParcelable("ARG_SPECIE", specie);
        args.putLong("CLUTCH_ID", clutchId);
        EggFormFragment fragment = new EggFormFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The ring menu item is visible only for a stored HATCHED egg, so egg is non-null here.
     */
    private void showRingDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        RingDialogFormFragment alertDialog = RingDialogFormFragment.newInstance(egg.getId(), egg.getClutchId());
        alertDialog.show(fm, RingDialogFormFragment.TAG);
    }

    /**
     * When storing fails, the egg's trace, whether its clutch exists and the largest clutch id are
     * attached to the crash report before the exception is reported and an error dialog is shown
     * instead of finishing.
     */
    private void saveEgg() {
        if (validateForm()) {
            updateEggFromForm();
            try {
                persistEgg();
            } catch (Exception exception) {
                FirebaseCrashlytics.getInstance().setCustomKey("save egg fail", egg.printTrace());
                FirebaseCrashlytics.getInstance().setCustomKey("clutch exists?", eggService.getClutch(egg.getClutchId()) != null);
                FirebaseCrashlytics.getInstance().setCustomKey("max id", eggService.getMaxClutchId());
                ErrorReporter.report(exception);
                DialogUtils.showOkTitleAndMessageRes(getContext(), getParentFragmentManager(), R.string.error_generic, R.string.error_egg);
            }

        }
    }

    /**
     * Null until fillForm sets a stored status or the chooser returns a selection.
     */
    private EggStatus selectedStatus() {
        return dmChooserStatus.getTag() == null ? null : (EggStatus) ((StatusList) dmChooserStatus.getTag()).getStatus();
    }

    /**
     * A new egg starts with today in a locked incubation picker, and updateDateVisibility(null)
     * hides that picker; an existing egg is filled, and its dates follow its stored status.
     */
    private void refreshForm() {
        if (hasEggStatus()) {
            dmChooserStatus.setLabel(getString(R.string.change_status));
        } else {
            dmChooserStatus.setLabel(getString(R.string.select_status));
        }
        if (egg == null) { //set initial values
            datePickerIncStart.setCalendar(Calendar.getInstance());
            datePickerIncStart.setEditEnabled(false);
            updateDateVisibility(null);
        } else {
            fillForm();
            updateDateVisibility(egg.getEggStatus());
        }

        refreshSpecieFields();
    }

    /**
     * Without a species or its day counts, each field shows a fallback message with the translated
     * species name (empty when there is no species) and allows three lines for it.
     */
    private void refreshSpecieFields() {
        if (specie == null || specie.getIncubationDays() == null) {
            dmEditTextIncubation.setText(getString(R.string.unknown_live, specie == null ? "" : translator.translate(specie.getNameKey(), specie.getNameKey())));
            dmEditTextIncubation.setMaxLines(3);
        } else {
            dmEditTextIncubation.setText(specie.getIncubationDaysString());
        }

        if (specie == null || specie.getRingDays() == null) {
            dmEditTextBand.setText(getString(R.string.unknown_ring_hours, specie == null ? "" : translator.translate(specie.getNameKey(), specie.getNameKey())));
            dmEditTextBand.setMaxLines(3);
        } else {
            dmEditTextBand.setText(specie.getRingingDaysString());
        }
    }

    /**
     * Passes the current selection and this fragment; the selection is handled in
     * onActivityResult.
     */
    @OnClick(R.id.dmChooserStatus)
    public void chooserStatus() {
        ChooserActivity.ChooserLauncher.startStatusChooser(getActivity(), (StatusList) dmChooserStatus.getTag(), this);
    }

    /**
     * Edits the species shown on this form; onSpecieEvent redraws the species fields when a
     * SpecieChangedEvent arrives.
     */
    @OnClick(R.id.iconEdit)
    public void clickEditSpecies(final View editView) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogFragment dialog = SpecieDialogFormFragment.newInstanceEditing(specie);
        dialog.show(fm, SpecieDialogFormFragment.TAG);
    }

    /**
     * An exception from saving or posting propagates to saveEgg, which reports it; finish runs
     * only after both succeed.
     */
    private void persistEgg() {
        eggService.saveEgg(egg);
        eventBus.post(new ClutchEvent(egg.getClutchId()));

        getActivity().finish();
    }

    /**
     * The incubation date is editable for INCUBATING, and shown read-only for another status when
     * the egg already has a start date. For example, HATCHED on an egg with a start date shows it
     * locked, while a new egg set to HATCHED hides it.
     */
    private void updateDateVisibility(final EggStatus eggStatus) {
        if (eggStatus != null && (eggStatus == EggStatus.INCUBATING || (egg != null && egg.getStartIncubationDate() != null))) {
            datePickerIncStart.setVisibility(View.VISIBLE);
            if (eggStatus == EggStatus.INCUBATING) {
                datePickerIncStart.setEditEnabled(true);
                if (datePickerIncStart.getCalendar() == null) { //initialize calendar if it was never set
                    datePickerIncStart.setCalendar(Calendar.getInstance());
                }
            } else {
                datePickerIncStart.setEditEnabled(false);
            }
        } else {
            datePickerIncStart.setVisibility(View.GONE);
        }

        // Final statuses show the hatch date, prefilled with today only when it is empty and
        // isHatchDateRequired says so.
        if (eggService.isFinalStatus(eggStatus)) {
            datePickerHatch.setVisibility(View.VISIBLE);
            if (datePickerHatch.getDate() == null && isHatchDateRequired(eggStatus)) {
                datePickerHatch.setDate(new Date());
            }
        } else {
            datePickerHatch.setVisibility(View.GONE);
        }
    }

    /**
     * The checks stop at the first failure, so only one error shows per attempt. The status is
     * required only when the stored egg already has one, so a new egg with no status passes.
     */
    private boolean validateForm() {
        boolean correct = true;

        if (dmChooserStatus.getTag() == null && hasEggStatus()) {
            correct = false;
            dmChooserStatus.setAnimatedError(getString(R.string.error_requerid_field));
        } else if (selectedStatus() == EggStatus.INCUBATING && datePickerIncStart.getDate() == null) {
            correct = false;
            datePickerIncStart.setAnimatedError(getString(R.string.error_requerid_field));
        } else if (isHatchDateRequired(selectedStatus()) && datePickerHatch.getDate() == null) {
            correct = false;
            datePickerHatch.setAnimatedError(getString(R.string.error_requerid_field));
        }
        return correct;
    }

    /**
     * Only request code 11 is handled; it carries a StatusList under selection, and the old date
     * errors are cleared because the required dates depend on the new status.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 11:
                    StatusList statusList = (StatusList) data.getSerializableExtra("selection");
                    dmChooserStatus.setText(translator.translate(((EggStatus) statusList.getStatus()).name(), ((EggStatus) statusList.getStatus()).name()));
                    dmChooserStatus.setTag(statusList);
                    updateDateVisibility((EggStatus) statusList.getStatus());
                    datePickerIncStart.setError(null);
                    datePickerHatch.setError(null);
                    break;
                default:
            }
        }
    }

    /**
     * Fires for any ClutchEvent, including the one this fragment posts after saving and the one
     * RingDialogFormFragment posts after ringing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClutchEvent(final ClutchEvent event) {
        getActivity().finish();
    }

    /**
     * Delete is hidden for a new egg, and Ring is hidden unless the stored egg is HATCHED.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.form_new_egg_menu, menu);
        if (egg == null) {
            menu.findItem(R.id.deleteEgg).setVisible(false);
        }
        if (egg == null || egg.getEggStatus() != EggStatus.HATCHED) {
            menu.findItem(R.id.ringEgg).setVisible(false);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_egg_form, container, false);
        // Binding, then injection, then readArguments must come before refreshForm, which uses the
        // views, the translator, the egg manager, egg and specie.
        ButterKnife.bind(this, rootView);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        readArguments();
        refreshForm();
        setHasOptionsMenu(true);
        // Paired with the unregister in onDestroy.
        eventBus.register(this);
        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_saveEgg:
                saveEgg();
                return true;
            case R.id.deleteEgg:
                deleteEgg();
                return true;
            case R.id.ringEgg:
                showRingDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only the species-derived fields are redrawn; the rest of the form keeps the user's input.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpecieEvent(SpecieChangedEvent specieChangedEvent) {
        specie = specieChangedEvent.getSpecie();
        refreshSpecieFields();
    }

}
