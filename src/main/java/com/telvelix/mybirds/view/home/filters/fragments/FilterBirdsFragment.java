/*
 * Edits the bird search filter. onCreateView binds the views, injects filterHolder, maps status
 * ids to their check boxes and loads the stored filter into the form through restoreFilter.
 * Choosing a specie, variety or mutation opens a chooser, and its answer comes back through
 * onActivityResult; clearing the specie disables the two dependent choosers. The apply menu item
 * runs validateAndApply, which writes every field into the filter from filterHolder.getPreferences
 * and finishes the activity. The clear item reloads the form from a copy of that filter. The
 * status map must exist before any restore, because restoreStatusCheckBoxes looks boxes up in it.
 */
package com.telvelix.mybirds.view.home.filters.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.Mutation;
import com.telvelix.mybirds.model.entities.Sex;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.model.entities.Variety;
import com.telvelix.mybirds.view.choosers.ChooserActivity;

import app.filter.BirdSearchFilter;
import app.notes.FilterHolder;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class FilterBirdsFragment extends AbstractFilterFragment {

    @Inject
    FilterHolder filterHolder;
    @BindView(R.id.dmEditTextRingingCage)
    DmEditText dmEditTextCage;
    @BindView(R.id.dmChooserMutation)
    DmChooser dmChooserMutation;
    @BindView(R.id.dmDatePickerRingingFrom)
    DmDatePicker dmDatePickerRingingFrom;
    @BindView(R.id.dmDatePickerRingingTo)
    DmDatePicker dmDatePickerRingingTo;
    @BindView(R.id.checkBoxAvailable)
    CheckBox checkBoxAvailable;
    @BindView(R.id.checkBoxPaired)
    CheckBox checkBoxPaired;
    @BindView(R.id.checkBoxForsale)
    CheckBox checkBoxForsale;
    @BindView(R.id.checkBoxSold)
    CheckBox checkBoxSold;
    @BindView(R.id.checkBoxDeceased)
    CheckBox checkBoxDeceased;
    @BindView(R.id.checkBoxExchange)
    CheckBox checkBoxExchange;
    @BindView(R.id.checkBoxLost)
    CheckBox checkBoxLost;
    @BindView(R.id.checkBoxDonated)
    CheckBox checkBoxDonated;
    @BindView(R.id.checkBoxOther)
    CheckBox checkBoxOther;
    @BindView(R.id.textViewErrorStatus)
    TextView textViewErrorStatus;
    @BindView(R.id.dmEditTextNotes)
    DmEditText dmEditTextNotes;
    @BindView(R.id.dmEditTextGenotype)
    DmEditText dmEditTextGenotype;
    @BindView(R.id.dmEditTextPhenotype)
    DmEditText dmEditTextPhenotype;

    /**
     * Keys are BirdStatus ids and values are the matching check boxes. initStatusCheckBoxes fills
     * it once per view creation, and the status restore reads it. It is null until onCreateView
     * has built it.
     */
    private Map checkBoxesByStatus;

    /**
     * With a specie stored, both dependent choosers are enabled and either show the stored variety
     * or mutation (kept in the tag for applyFilter) or go back to their empty state. With no
     * specie, the specie chooser is cleared and both dependent choosers are emptied and locked.
     */
    private void populateSpecieFilter(BirdSearchFilter filter) {
        if (filter.getSpecie() != null) {
            dmChooserSpecie.setTag(filter.getSpecie());
            dmChooserSpecie.setText(filter.getSpecie().getName());
            dmChooserVariety.setEditEnabled(true);
            if (filter.getVariety() != null) {
                dmChooserVariety.setTag(filter.getVariety());
                dmChooserVariety.setText(filter.getVariety().toString());
            } else {
                dmChooserVariety.resetState();
            }
            dmChooserMutation.setEditEnabled(true);
            if (filter.getMutation() != null) {
                dmChooserMutation.setTag(filter.getMutation());
                dmChooserMutation.setText(filter.getMutation().toString());
            } else {
                dmChooserMutation.resetState();
            }
        } else {
            dmChooserSpecie.clearSelection();
            onSpecieCleared(dmChooserSpecie, null);
        }
    }

    /**
     * The lambdas pass every map entry to uncheckCheckBox and every stored status id to
     * checkCheckBox. The clearing pass is written first, so a box checked from an earlier state is
     * reset before the stored statuses are applied.
     */
    private void restoreStatusCheckBoxes(BirdSearchFilter filter) {
        checkBoxesByStatus.entrySet()
                .forEach(entry -> uncheckCheckBox((Map.Entry) entry));
        filter.getStatusIds()
                .forEach(statusId -> checkCheckBox((Integer) statusId));
    }

    /**
     * Each filter getter feeds the field it is paired with here, and applyFilter writes the same
     * pairs back. A value therefore round-trips through the same field. Only dmEditTextId is
     * refreshed after being set.
     */
    private void restoreTextFilters(BirdSearchFilter filter) {
        dmEditTextId.setText(filter.getName());
        dmEditTextId.refresh();
        dmEditTextCage.setText(filter.getRingCode());
        dmEditTextNotes.setText(filter.getColour());
        dmEditTextGenotype.setText(filter.getNotes());
        dmEditTextPhenotype.setText(filter.getPlace());
    }

    /**
     * Shows the status error label only when all nine status boxes are unchecked, and hides it as
     * soon as one is checked. validateAndApply reads the label's visibility as the outcome: with
     * only Sold checked, the label is GONE and the filter can be applied.
     */
    private void validateStatusChecked() {
        if (!checkBoxAvailable.isChecked() && !checkBoxDeceased.isChecked() && !checkBoxDonated.isChecked()
                && !checkBoxExchange.isChecked() && !checkBoxForsale.isChecked() && !checkBoxLost.isChecked()
                && !checkBoxOther.isChecked() && !checkBoxSold.isChecked() && !checkBoxPaired.isChecked()) {
            textViewErrorStatus.setVisibility(View.VISIBLE);
        } else {
            textViewErrorStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Matches the specie chooser's clear callback; both arguments are ignored. Variety and
     * mutation depend on the specie, so both are emptied and locked until a specie is chosen
     * again.
     */
    private void onSpecieCleared(View view, Object object) {
        dmChooserVariety.resetState();
        dmChooserVariety.setEditEnabled(false);
        dmChooserMutation.resetState();
        dmChooserMutation.setEditEnabled(false);
    }

    /**
     * Writes into the filter object returned by getPreferences. Each chooser's tag holds its
     * selected entity, or null when nothing is chosen, so an empty chooser stores null.
     */
    private void applyFilter() {
        BirdSearchFilter filter = filterHolder.getPreferences();
        filter.setSpecie((Specie) dmChooserSpecie.getTag());
        filter.setVariety((Variety) dmChooserVariety.getTag());
        filter.setMutation((Mutation) dmChooserMutation.getTag());

        filter.setName(dmEditTextId.getText());
        filter.setRingCode(dmEditTextCage.getText());
        filter.setColour(dmEditTextNotes.getText());
        filter.setNotes(dmEditTextGenotype.getText());
        filter.setPlace(dmEditTextPhenotype.getText());
        filter.setStartDate(dmDatePickerRingingFrom.getCalendar());
        filter.setEndDate(dmDatePickerRingingTo.getCalendar());

        // The list is cleared before re-adding, so a sex unchecked since the last apply drops out.
        // With Male and Unknown checked, the list ends as the MALE id followed by the UNKNOWN id.
        filter.getSexIds().clear();
        if (checkBoxMale.isChecked()) {
            filter.getSexIds().add(Sex.MALE.getId());
        }

        if (checkBoxFemale.isChecked()) {
            filter.getSexIds().add(Sex.FEMALE.getId());
        }

        if (checkBoxUnknown.isChecked()) {
            filter.getSexIds().add(Sex.UNKNOWN.getId());
        }

        collectStatuses(filter);
        // The filter is fully updated before the result code is set and the activity closes.
        getActivity().setResult(3941);
        getActivity().finish();
    }

    /**
     * Both validators run before the check, so both error labels are updated even when only one of
     * them fails. The filter is applied only when neither label is visible.
     */
    private void validateAndApply() {
        validateSex();
        validateStatusChecked();

        if (textViewErrorStatus.getVisibility() != View.VISIBLE
                && textViewErrorSex.getVisibility() != View.VISIBLE) {
            applyFilter();
        }
    }

    /**
     * Static because it only touches the entry's value; the raw map makes the cast to CheckBox
     * necessary.
     */
    private static void uncheckCheckBox(Map.Entry entry) {
        CheckBox checkBox = (CheckBox) entry.getValue();
        checkBox.setChecked(false);
    }

    /**
     * Every stored status id must be a key added by initStatusCheckBoxes. For any other id, get
     * returns null and setChecked throws NullPointerException.
     */
    private void checkCheckBox(final Integer statusId) {
        CheckBox checkBox = (CheckBox) checkBoxesByStatus.get(statusId);
        checkBox.setChecked(true);
    }

    /**
     * The list is cleared first, so the result contains exactly the checked statuses. With Sold
     * and Lost checked, it ends as the SOLD id followed by the LOST id, in the order of the calls
     * below.
     */
    private void collectStatuses(final BirdSearchFilter filter) {
        filter.getStatusIds().clear();
        addStatusIfChecked(checkBoxAvailable, BirdStatus.AVAILABLE, filter);
        addStatusIfChecked(checkBoxSold, BirdStatus.SOLD, filter);
        addStatusIfChecked(checkBoxDeceased, BirdStatus.DECEASED, filter);
        addStatusIfChecked(checkBoxExchange, BirdStatus.EXCHANGED, filter);
        addStatusIfChecked(checkBoxDonated, BirdStatus.DONATED, filter);
        addStatusIfChecked(checkBoxForsale, BirdStatus.FOR_SALE, filter);
        addStatusIfChecked(checkBoxLost, BirdStatus.LOST, filter);
        addStatusIfChecked(checkBoxOther, BirdStatus.OTHER, filter);
        addStatusIfChecked(checkBoxPaired, BirdStatus.PAIRED, filter);
    }

    /**
     * The initial capacity is the number of BirdStatus constants. All nine boxes are registered,
     * so restoreStatusCheckBoxes can reach any of those ids.
     */
    private void initStatusCheckBoxes() {
        checkBoxesByStatus = new HashMap(BirdStatus.values().length);
        checkBoxesByStatus.put(BirdStatus.AVAILABLE.getId(), checkBoxAvailable);
        checkBoxesByStatus.put(BirdStatus.PAIRED.getId(), checkBoxPaired);
        checkBoxesByStatus.put(BirdStatus.DECEASED.getId(), checkBoxDeceased);
        checkBoxesByStatus.put(BirdStatus.LOST.getId(), checkBoxLost);
        checkBoxesByStatus.put(BirdStatus.FOR_SALE.getId(), checkBoxForsale);
        checkBoxesByStatus.put(BirdStatus.EXCHANGED.getId(), checkBoxExchange);
        checkBoxesByStatus.put(BirdStatus.SOLD.getId(), checkBoxSold);
        checkBoxesByStatus.put(BirdStatus.DONATED.getId(), checkBoxDonated);
        checkBoxesByStatus.put(BirdStatus.OTHER.getId(), checkBoxOther);
    }

    private void addStatusIfChecked(final CheckBox checkBoxToCheck, final BirdStatus status,
                                    final BirdSearchFilter filter) {
        if (checkBoxToCheck.isChecked()) {
            filter.getStatusIds().add(status.getId());
        }
    }

    /**
     * Covers the nine status boxes and the three sex boxes that this class uses without declaring.
     */
    private void setupCheckBoxListeners() {
        CheckBoxRowUtils.setupRowClick(checkBoxAvailable);
        CheckBoxRowUtils.setupRowClick(checkBoxDeceased);
        CheckBoxRowUtils.setupRowClick(checkBoxDonated);
        CheckBoxRowUtils.setupRowClick(checkBoxExchange);
        CheckBoxRowUtils.setupRowClick(checkBoxForsale);
        CheckBoxRowUtils.setupRowClick(checkBoxLost);
        CheckBoxRowUtils.setupRowClick(checkBoxOther);
        CheckBoxRowUtils.setupRowClick(checkBoxPaired);
        CheckBoxRowUtils.setupRowClick(checkBoxSold);
        CheckBoxRowUtils.setupRowClick(checkBoxMale);
        CheckBoxRowUtils.setupRowClick(checkBoxFemale);
        CheckBoxRowUtils.setupRowClick(checkBoxUnknown);
    }

    /**
     * A missing date clears the picker rather than leaving it alone, so reloading from a filter
     * with no dates wipes a date picked earlier.
     */
    private void restoreRingingDates(BirdSearchFilter filter) {
        if (filter.getStartDate() != null) {
            dmDatePickerRingingFrom.setCalendar(filter.getStartDate());
        } else {
            dmDatePickerRingingFrom.clearDate();
        }

        if (filter.getEndDate() != null) {
            dmDatePickerRingingTo.setCalendar(filter.getEndDate());
        } else {
            dmDatePickerRingingTo.clearDate();
        }
    }

    /**
     * Only reads the filter and changes the form. It is used both when the view is created and by
     * the clear option, and nothing reaches the filter until applyFilter runs.
     */
    private void restoreFilter(BirdSearchFilter filter) {
        restoreTextFilters(filter);
        restoreRingingDates(filter);
        populateSpecieFilter(filter);
        restoreSex(filter.getSexIds());
        restoreStatusCheckBoxes(filter);
    }

    /**
     * Reads the specie from its chooser's tag; a null tag would throw at getId. The current
     * mutation tag is passed along with the fragment.
     */
    @OnClick(R.id.dmChooserMutation)
    public void chooseMutation() {
        ChooserActivity.IntentFactory.startMutationChooser(((Specie) dmChooserSpecie.getTag()).getId(),
                (Mutation) dmChooserMutation.getTag(), this);
    }

    /**
     * A specie change leaves the old mutation meaningless, so its text goes back to the
     * placeholder string. The null tag makes applyFilter store no mutation.
     */
    @Override
    protected boolean onSpecieSelected(Intent data) {
        boolean response = super.onSpecieSelected(data);
        if (response) { // specie changed: the mutation is reset
            dmChooserMutation.setText(getString(R.string.mutation));
            dmChooserMutation.setTag(null);
            dmChooserMutation.setEditEnabled(true);
        }
        return response;
    }

    @Override
    protected void setupListeners() {
        dmChooserSpecie.setOnClear((view, genericType) -> onSpecieCleared(view, genericType));
    }

    /**
     * Cancelled results are ignored whatever the request code. Request code 1 goes to the specie
     * handler, 2 to the variety chooser and 7 to the mutation chooser. Any other code throws
     * IllegalArgumentException.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 1:
                    onSpecieSelected(data);
                    break;
                case 2:
                    applyChooserSelection(data, dmChooserVariety);
                    break;
                case 7:
                    applyChooserSelection(data, dmChooserMutation);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown requestCode value");
            }
        }
    }

    /**
     * Runs only because onCreateView calls setHasOptionsMenu(true). It adds the clear and apply
     * items handled in onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_filter, menu);
    }

    /**
     * Binding comes first so the view fields are non-null. Injection and initStatusCheckBoxes must
     * both precede restoreFilter, which reads filterHolder and the status map.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_filter_birds, container, false);
        ButterKnife.bind(this, rootView);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        setupCheckBoxListeners();
        initStatusCheckBoxes();
        setHasOptionsMenu(true);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        restoreFilter(filterHolder.getPreferences());
        // The specie clear callback is registered only after the stored filter has been loaded
        // into the form.
        setupListeners();
        return rootView;
    }

    /**
     * Both handled items return true to consume the event; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_clear_filter: {
                // The form is rebuilt from a copy of the held filter, and that filter is left
                // unchanged here.
                BirdSearchFilter filter = filterHolder.getPreferences().copy();
                restoreFilter(filter);
                return true;
            }
            case R.id.action_apply_filter: {
                validateAndApply();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
