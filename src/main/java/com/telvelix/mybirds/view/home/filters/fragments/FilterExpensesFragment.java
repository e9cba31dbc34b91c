/*
 * Edits the expense filter held by filterHolder.getTimers. onCreateView injects dependencies, adds
 * one check row per category from categoryRepository and loads dates, amounts and category states
 * from the held filter. Unchecking a row puts its category id into selectedCategoryIds through
 * onCategoryChecked. Applying copies that set into the filter's excluded ids, along with the dates
 * and amounts, then finishes the activity. Applying is refused while every category is unchecked.
 * The clear item reloads the form from a new AmountSearchFilter without touching the held one.
 */
package com.telvelix.mybirds.view.home.filters.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Category;

import app.filter.AmountSearchFilter;
import app.notes.FilterHolder;
import app.inject.CategoryManager;
import filter.ui.FilterCheckRow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class FilterExpensesFragment extends Fragment {

    @BindView(R.id.dmDatePickerExpensesFrom)
    DmDatePicker dmDatePickerFrom;
    @BindView(R.id.dmDatePickerExpenseTo)
    DmDatePicker dmDatePickerTo;
    @BindView(R.id.dmEditTextMinAmount)
    DmEditText dmEditTextAmountMin;
    @BindView(R.id.dmEditTextMaxAmount)
    DmEditText dmEditTextAmountMax;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.textViewErrorCategory)
    TextView textViewErrorCategory;

    @Inject
    CategoryManager categoryRepository;
    @Inject
    FilterHolder filterHolder;

    // ids of the categories left unchecked, i.e. excluded by the filter
    private final Set selectedCategoryIds = new HashSet();
    /**
     * Holds the category rows in the order they were added. validateCategories compares its size
     * with the excluded set, and restoreCategories walks it.
     */
    private final List categoryChips = new ArrayList();

    /**
     * Rows appear in the order listCategories returns them.
     */
    private void addCategoryChips(final View rootView) {
        categoryRepository.listCategories().stream()
                .forEach(category -> addCategoryChip(rootView, (Category) category));
    }

    /**
     * Each row takes the category's colour and name, with an icon size read from resources, and
     * fills the width of linearLayout.
     */
    private void createCategoryChip(final View rootView, final Category category) {
        int size = getResources().getDimensionPixelOffset(R.dimen.size_icon_list_categories);
        final FilterCheckRow categoryCheckBox =
                new FilterCheckRow(rootView.getContext(), category.getColor(), category.getName(), size);
        categoryCheckBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The listener keeps selectedCategoryIds in step with the row from then on.
        categoryCheckBox.setOnCheckedChangeListener(
                (compoundButton, checked) -> onCategoryChecked(category, compoundButton, checked));
        // The tag carries the category id, which restoreChipChecked casts back to Long.
        categoryCheckBox.setTag(category.getId());
        linearLayout.addView(categoryCheckBox);
        categoryChips.add(categoryCheckBox);
    }

    /**
     * Nothing is written unless validation passes. The excluded ids are replaced rather than
     * merged, so a category checked again since the last apply is no longer excluded.
     */
    private void saveExpenseFilter() {
        if (validateCategories()) {
            AmountSearchFilter filter = filterHolder.getTimers();
            filter.getExcludedIds().clear();
            filter.getExcludedIds().addAll(selectedCategoryIds);
            filter.setStartDate(dmDatePickerFrom.getCalendar());
            filter.setEndDate(dmDatePickerTo.getCalendar());
            filter.setMinAmount(dmEditTextAmountMin.getTextAsBigDecimal());
            filter.setMaxAmount(dmEditTextAmountMax.getTextAsBigDecimal());
            // The filter is fully updated before the result code is set and the activity closes.
            getActivity().setResult(7210);
            getActivity().finish();
        }
    }

    // at least one category has to stay checked
    private boolean validateCategories() {
        // Equal sizes mean every row is excluded. For example, three categories all unchecked give
        // 3 == 3, so the error shows and nothing is saved.
        if (selectedCategoryIds.size() == categoryChips.size()) {
            textViewErrorCategory.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    public void addCategoryChip(final View rootView, final Category category) {
        createCategoryChip(rootView, category);
    }

    /**
     * Checking removes the id and hides the category error, since at least one row is now checked.
     * Unchecking adds the id, and the set absorbs duplicates.
     */
    private void onCategoryChecked(final Category category, final CompoundButton compoundButton, final boolean checked) {
        if (checked) {
            selectedCategoryIds.remove(category.getId());
            textViewErrorCategory.setVisibility(View.GONE);
        } else {
            selectedCategoryIds.add(category.getId());
        }
    }

    /**
     * A row is checked exactly when the filter does not exclude its id.
     */
    public static void restoreChipChecked(final AmountSearchFilter filter, final FilterCheckRow categoryCheckBox) {
        categoryCheckBox.setChecked(filter.isNotExcluded((Long) categoryCheckBox.getTag()));
    }

    /**
     * A null amount shows an empty field. toPlainString avoids exponent notation, so 1E+3 is shown
     * as 1000.
     */
    private void restoreAmounts(AmountSearchFilter filter) {
        dmEditTextAmountMin.setText(filter.getMinAmount() == null ? "" : filter.getMinAmount().toPlainString());
        dmEditTextAmountMax.setText(filter.getMaxAmount() != null ? filter.getMaxAmount().toPlainString() : "");
    }

    /**
     * Setting the rows can fire their listeners, which change selectedCategoryIds. The
     * clear-and-addAll that follows overwrites those changes, so the set matches the filter's
     * excluded ids.
     */
    private void restoreCategories(AmountSearchFilter filter) {
        categoryChips.stream().forEach(row -> restoreChipChecked(filter, (FilterCheckRow) row));
        selectedCategoryIds.clear();
        selectedCategoryIds.addAll(filter.getExcludedIds());
    }

    /**
     * A missing date clears the picker, so reloading from an empty filter removes any date picked
     * earlier.
     */
    private void restoreDates(AmountSearchFilter filter) {
        if (filter.getStartDate() != null) {
            dmDatePickerFrom.setCalendar(filter.getStartDate());
        } else {
            dmDatePickerFrom.clearDate();
        }

        if (filter.getEndDate() != null) {
            dmDatePickerTo.setCalendar(filter.getEndDate());
        } else {
            dmDatePickerTo.clearDate();
        }
    }

    /**
     * Category rows must already exist, because restoreCategories only updates rows added by
     * addCategoryChips.
     */
    private void restoreFilter(AmountSearchFilter filter) {
        restoreDates(filter);
        restoreAmounts(filter);
        restoreCategories(filter);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_filter, menu);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_filter_expenses, container, false);
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        // Runs after injection because it needs categoryRepository. It also runs before
        // restoreFilter, which needs the rows to exist.
        addCategoryChips(rootView);
        restoreFilter(filterHolder.getTimers());
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_clear_filter: {
                // The form is reset from a freshly built filter, and the held filter is left alone
                // until apply.
                AmountSearchFilter filter = new AmountSearchFilter();
                restoreFilter(filter);
                return true;
            }
            case R.id.action_apply_filter: {
                saveExpenseFilter();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
