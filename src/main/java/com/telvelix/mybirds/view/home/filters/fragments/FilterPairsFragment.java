/*
 * Edits a PairingSearchFilter through a form of ring number, cage, begin-date range, species and
 * variety. onCreateView binds the views, injects dependencies and fills the form from
 * sexSubscription.getDataStore. Chooser results come back through onActivityResult. The menu
 * either writes the form into that same filter and finishes the activity, or refills the form from
 * a blank filter.
 */
package com.telvelix.mybirds.view.home.filters.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.model.entities.Variety;

import app.filter.PairingSearchFilter;

public class FilterPairsFragment extends AbstractFilterFragment {

    /**
     * Its text is stored with setNotes and read back from getNotes.
     */
    @BindView(R.id.dmEditTextCage)
    DmEditText dmEditTextCage;
    @BindView(R.id.dmDatePickerBeginningFrom)
    DmDatePicker dmDatePickerBeginningFrom;
    @BindView(R.id.dmDatePickerBeginningTo)
    DmDatePicker dmDatePickerBeginningTo;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 returns before data is read, leaving the form unchanged.
        if (resultCode == 0) {
            return;
        }

        // Code 1 goes to onSpecieSelected and code 2 stores the pick in dmChooserVariety; any
        // other code throws, so each new chooser request needs a case here.
        switch (requestCode) {
            case 1:
                onSpecieSelected(data);
                break;
            case 2:
                applyChooserSelection(data, dmChooserVariety);
                break;
            default:
                throw new IllegalArgumentException("Unknown requestCode value: " + requestCode);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(2131689482, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before fillForm and setupListeners touch them, and injection runs before
        // sexSubscription is read.
        View view = inflater.inflate(2131558607, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        MyBirdsApplication myBirdsApplication = (MyBirdsApplication) getContext().getApplicationContext();
        myBirdsApplication.getAppComponent().inject(this);
        fillForm(sexSubscription.getDataStore());
        setupListeners();
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itemFilter:
                applyFilters();
                return true;
            case R.id.itemClear:
                // Clear only refills the form from an empty filter; the stored filter keeps its
                // values until itemFilter is chosen.
                fillForm(new PairingSearchFilter());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void applyFilters() {
        // Values are written into the object from getDataStore, not a new filter, so any holder of
        // that instance sees the change. Species and variety are read from the choosers' tags.
        PairingSearchFilter pairingSearchFilter = sexSubscription.getDataStore();
        pairingSearchFilter.setSpecie((Specie) dmChooserSpecie.getTag());
        pairingSearchFilter.setVariety((Variety) dmChooserVariety.getTag());
        pairingSearchFilter.setRingNumber(dmEditTextId.getText());
        pairingSearchFilter.setNotes(dmEditTextCage.getText());
        pairingSearchFilter.setStartDate(dmDatePickerBeginningFrom.getCalendar());
        pairingSearchFilter.setEndDate(dmDatePickerBeginningTo.getCalendar());

        // Result code 3959 is set before finish, so the caller receives it when the activity
        // closes.
        getActivity().setResult(3959);
        getActivity().finish();
    }

    private void setDateFilters(PairingSearchFilter pairingSearchFilter) {
        // Each picker is reset when its date is null, so a value from an earlier fill does not
        // stay.
        if (pairingSearchFilter.getStartDate() != null) {
            dmDatePickerBeginningFrom.setCalendar(pairingSearchFilter.getStartDate());
        } else {
            dmDatePickerBeginningFrom.resetState();
        }
        if (pairingSearchFilter.getEndDate() != null) {
            dmDatePickerBeginningTo.setCalendar(pairingSearchFilter.getEndDate());
        } else {
            dmDatePickerBeginningTo.resetState();
        }
    }

    private void fillForm(PairingSearchFilter pairingSearchFilter) {
        dmEditTextId.setText(pairingSearchFilter.getRingNumber());
        dmEditTextId.clearError();
        dmEditTextCage.setText(pairingSearchFilter.getNotes());
        setDateFilters(pairingSearchFilter);
        setSpecieAndVariety(pairingSearchFilter);
    }

    private void setSpecieAndVariety(PairingSearchFilter pairingSearchFilter) {
        // Variety editing is enabled only when a species is present; with no species, the species
        // chooser is cleared and the variety chooser is cleared and disabled.
        if (pairingSearchFilter.getSpecie() != null) {
            dmChooserSpecie.setTag(pairingSearchFilter.getSpecie());
            dmChooserSpecie.setText(pairingSearchFilter.getSpecie().getName());
            dmChooserVariety.setEditEnabled(true);
            if (pairingSearchFilter.getVariety() != null) {
                dmChooserVariety.setTag(pairingSearchFilter.getVariety());
                dmChooserVariety.setText(pairingSearchFilter.getVariety().toString());
            } else {
                // With a species but no variety, the variety chooser is reset so a former pick is
                // not kept.
                dmChooserVariety.resetState();
            }
        } else {
            dmChooserSpecie.clear();
            dmChooserVariety.resetState();
            dmChooserVariety.setEditEnabled(false);
        }
    }
}
