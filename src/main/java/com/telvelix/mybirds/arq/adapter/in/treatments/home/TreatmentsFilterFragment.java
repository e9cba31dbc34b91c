/*
 * Edits the treatment filter: a label text, a start-date range and a type picked in a separate
 * chooser screen. The form is filled from the shared filter that filterHolder.getTicker returns.
 * Applying writes the fields back into that same object and closes the activity with result 10055,
 * and no data is put into the result intent. Clear only resets the form from a fresh
 * DateRangeSearchFilter; nothing changes in the shared filter until the filter is applied.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import app.filter.DateRangeSearchFilter;
import app.notes.FilterHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Type;
import com.telvelix.mybirds.view.choosers.ChooserActivity;

public class TreatmentsFilterFragment extends Fragment {

    /**
     * Injected in onCreateView; its getTicker filter is both read when the form opens and changed
     * when it is applied.
     */
    FilterHolder filterHolder;
    @BindView(R.id.dmDatePickerBeginningFrom)
    DmDatePicker dmDatePickerBeginningFrom;
    @BindView(R.id.dmDatePickerBeginningTo)
    DmDatePicker dmDatePickerBeginningTo;
    @BindView(R.id.dmEditText)
    DmEditText dmEditText;
    @BindView(R.id.dm_chooser_type)
    DmChooser dmChooserType;

    /**
     * Registered in onCreateView and used by chooseType to open the type chooser.
     */
    private ActivityResultLauncher chooserLauncher;

    private ActivityResultCallback createResultCallback() {
        return activityResult -> onChooserResult((ActivityResult) activityResult);
    }

    /**
     * A canceled chooser, or one with no data, keeps the current type. A choice equal to the
     * current type is ignored. Otherwise the choice is stored as the chooser's tag, which
     * getSelectedType reads back, and its name is shown.
     */
    private void onChooserResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() != Activity.RESULT_CANCELED && activityResult.getData() != null) {
            Type type = activityResult.getData().getParcelableExtra("selection");
            if (!type.equals(getSelectedType())) {
                dmChooserType.setTag(type);
                dmChooserType.setText(type.getName());
            }
        }
    }

    private Type getSelectedType() {
        return (Type) dmChooserType.getTag();
    }

    /**
     * Invalid only when both dates are set and the end is before the start; an open end or equal
     * dates pass.
     */
    private boolean isDateRangeInvalid() {
        return dmDatePickerBeginningFrom.getCalendar() != null
                && dmDatePickerBeginningTo.getCalendar() != null
                && dmDatePickerBeginningTo.getCalendar().before(dmDatePickerBeginningFrom.getCalendar());
    }

    @OnClick
    public void chooseType() {
        dmChooserType.clearError();
        Type type = getSelectedType();
        // Passes the current type's id, or null when none is chosen.
        ChooserActivity.IntentFactory.launchLongChooser(type == null ? null : type.getId(), this, chooserLauncher);
    }

    /**
     * An invalid range shows an error on the from-date field and keeps the screen open. Otherwise
     * all four values overwrite the shared filter, with unset dates and an unset type written as
     * null, and the activity finishes with 10055.
     */
    private void applyFilter() {
        if (isDateRangeInvalid()) {
            dmDatePickerBeginningFrom.setAnimatedError(getString(R.string.field_not_valid));
        } else {
            DateRangeSearchFilter filter = filterHolder.getTicker();
            filter.setType(getSelectedType());
            filter.setLabel(dmEditText.getText());
            filter.setFromDate(dmDatePickerBeginningFrom.getCalendar());
            filter.setToDate(dmDatePickerBeginningTo.getCalendar());
            getActivity().setResult(10055);
            getActivity().finish();
        }
    }

    private void restoreText(DateRangeSearchFilter filter) {
        dmEditText.setText(filter.getLabel());
    }

    private void restoreType(DateRangeSearchFilter filter) {
        if (filter.hasType()) {
            dmChooserType.setTag(filter.getType());
            dmChooserType.setText(filter.getType().getName());
        } else {
            dmChooserType.clear();
        }
    }

    private void restoreDates(DateRangeSearchFilter filter) {
        if (filter.hasFromDate()) {
            dmDatePickerBeginningFrom.setCalendar(filter.getFromDate());
        } else {
            dmDatePickerBeginningFrom.clear();
        }
        if (filter.hasToDate()) {
            dmDatePickerBeginningTo.setCalendar(filter.getToDate());
        } else {
            dmDatePickerBeginningTo.clear();
        }
    }

    /**
     * Every field is set, so a blank filter clears the whole form. It is used both when the form
     * opens and by the clear action.
     */
    private void restoreFilter(DateRangeSearchFilter filter) {
        restoreText(filter);
        restoreDates(filter);
        restoreType(filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_treatments_filter, parent, false);
        ButterKnife.bind(this, view);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().injectTreatmentsFilterFragment(this);
        // Registered during view creation, before the fragment is started, as
        // registerForActivityResult requires.
        chooserLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), createResultCallback());

        setHasOptionsMenu(true);
        restoreFilter(filterHolder.getTicker());

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_treatments_filter, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_clear_filter:
                // Resets only the form; the shared filter keeps its old values unless the filter
                // is applied afterwards.
                restoreFilter(new DateRangeSearchFilter());
                return true;
            case R.id.action_apply_filter:
                applyFilter();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
