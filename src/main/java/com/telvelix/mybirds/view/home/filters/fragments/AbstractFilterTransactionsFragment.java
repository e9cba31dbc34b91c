/*
 * Transaction filter screen that binds its widgets and fills them from the filter supplied by the
 * subclass. When the done action is chosen, it writes the widget values back into that same filter
 * object and finishes the activity. Species, variety and contact choices come back through
 * onActivityResult and are kept as view tags, which applyFilter later reads. Subclasses decide
 * which filter instance is edited, how the dates are reset, and how the contact chooser is opened.
 * Widgets such as the species chooser and the sex checkboxes are inherited from
 * AbstractFilterFragment.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.common.filters.TransactionsFilter;
import com.telvelix.mybirds.model.entities.Contact;
import com.telvelix.mybirds.model.entities.Sex;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.model.entities.Variety;

public abstract class AbstractFilterTransactionsFragment extends AbstractFilterFragment {

    @BindView(R.id.dmDatePickerSaleFrom)
    DmDatePicker dmDatePickerSaleFrom;
    @BindView(R.id.dmDatePickerSaleTo)
    DmDatePicker dmDatePickerSaleTo;

    @BindView(R.id.chooserContact)
    DmChooser dmChooserContact;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_sales, container, false);
        // Binding must come before restoreFilter, because the restore steps write into the bound
        // widgets.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        MyBirdsApplication app = (MyBirdsApplication) getContext().getApplicationContext();
        // Injection runs before getFilter is first called below.
        app.getComponent().inject(this);

        restoreFilter(getFilter());
        initViews();

        return view;
    }

    /**
     * If validateSexes leaves the sex error visible, nothing is written and the screen stays open.
     */
    private void applyFilter() {

        validateSexes();
        if (textViewErrorSex.getVisibility() != View.VISIBLE) {
            // The filter is changed in place rather than copied, so the subclass's instance
            // carries the new values.
            TransactionsFilter filter = getFilter();
            filter.setSpecie((Specie) dmChooserSpecie.getTag());
            filter.setVariety((Variety) dmChooserVariety.getTag());
            filter.setContact((Contact) dmChooserContact.getTag());
            filter.setId(dmEditTextId.getText());
            filter.setSaleFrom(dmDatePickerSaleFrom.getCalendar());
            filter.setSaleTo(dmDatePickerSaleTo.getCalendar());
            // The sex list is rebuilt from scratch each time; with male and unknown checked it
            // ends as [MALE id, UNKNOWN id].
            filter.getSexes().clear();
            if (checkBoxMale.isChecked()) {
                filter.getSexes().add(Sex.MALE.getId());
            }
            if (checkBoxFemale.isChecked()) {
                filter.getSexes().add(Sex.FEMALE.getId());
            }
            if (checkBoxUnknown.isChecked()) {
                filter.getSexes().add(Sex.UNKNOWN.getId());
            }

            // The activity result is set before finish so the caller receives it.
            getActivity().setResult(4002433);
            getActivity().finish();
        }
    }

    /**
     * The tag holds the selected Contact object and the text is only its toString label;
     * applyFilter reads the tag, not the text.
     */
    private void restoreContact(TransactionsFilter filter) {
        //contact
        if (filter.getContact() != null) {
            dmChooserContact.setTag(filter.getContact());
            dmChooserContact.setText(filter.getContact().toString());
        } else {
            dmChooserContact.clear();
        }
    }

    private void restoreSaleDates(TransactionsFilter filter) {
        //dates
        resetDates();
        if (filter.getSaleFrom() != null) {
            dmDatePickerSaleFrom.setCalendar(filter.getSaleFrom());
        } else {
            dmDatePickerSaleFrom.clear();
        }
        if (filter.getSaleTo() != null) {
            dmDatePickerSaleTo.setCalendar(filter.getSaleTo());
        } else {
            dmDatePickerSaleTo.clear();
        }
    }

    private void restoreFilter(TransactionsFilter filter) {

        dmEditTextId.setText(filter.getId());
        dmEditTextId.hideError();

        restoreSaleDates(filter);
        restoreSpecieAndVariety(filter);

        restoreSexes(filter.getSexes());

        restoreContact(filter);
    }

    private void restoreSpecieAndVariety(TransactionsFilter filter) {
        //species and variety
        if (filter.getSpecie() != null) {
            dmChooserSpecie.setTag(filter.getSpecie());
            dmChooserSpecie.setText(filter.getSpecie().getName());
            // The variety chooser is enabled only when a species is restored; with no species,
            // the species chooser is reset and the variety chooser is cleared and disabled.
            dmChooserVariety.setChooserEnabled(true);
            if (filter.getVariety() != null) {
                dmChooserVariety.setTag(filter.getVariety());
                dmChooserVariety.setText(filter.getVariety().toString());
            } else {
                dmChooserVariety.clear();
            }
        } else {
            dmChooserSpecie.reset();
            dmChooserVariety.clear();
            dmChooserVariety.setChooserEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. Codes 1, 2, 10 and 12 go to the matching chooser, and any
        // other code throws.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 1:
                    onSpecieChosen(data);
                    break;
                case 2:
                    setChooserValue(data, dmChooserVariety);
                    break;
                case 10:
                case 12:
                    setChooserValue(data, dmChooserContact);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown requestCode value: " + requestCode);
            }
        }
    }

    @OnClick(R.id.chooserContact)
    public void setDmChooserContact() {
        // Any error on the contact chooser is cleared before the subclass opens its chooser.
        dmChooserContact.hideError();
        openContactChooser();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                applyFilter();
                return true;
            case R.id.action_default_filters:
                // Only the widgets are refilled from a fresh TransactionsFilter; the filter from
                // getFilter is untouched until done is pressed.
                restoreFilter(new TransactionsFilter());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This callback runs because setHasOptionsMenu(true) was called in onCreateView.
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.filter_menu, menu);
    }

    protected abstract TransactionsFilter getFilter();

    protected abstract void resetDates();

    protected abstract void openContactChooser();

}
