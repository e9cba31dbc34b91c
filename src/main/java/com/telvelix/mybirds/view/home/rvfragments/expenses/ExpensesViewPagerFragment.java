/*
 * Hosts the expenses list and charts in a tabbed ViewPager2, with a floating button for a new
 * expense that is shown only on the list tab. Its options menu opens the filter screen, clears the
 * filter, or opens the spreadsheet screen. The clear item is visible only while the shared filter
 * in FilterHolder is not empty. Filter changes are broadcast as FilterChangedEvent on the
 * EventBus, and ExpensesChartFragment listens for that event to reload. Dependencies are injected
 * in onCreate, before the menu callback that reads them.
 */
package com.telvelix.mybirds.view.home.rvfragments.expenses;

import app.di.FilterChangedEvent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.view.expense.ExpenseFormActivity;
import com.telvelix.mybirds.view.home.filters.activities.FilterExpensesActivity;
import com.telvelix.mybirds.view.spreadsheet.SpreadsheetIntroActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.filter.AmountSearchFilter;

import javax.inject.Inject;

import app.notes.FilterHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * Expenses fragment with a list tab and a charts tab.
 *
 */
public class ExpensesViewPagerFragment extends Fragment {

    /**
     * Set in onCreateOptionsMenu, and updateFilterMenu relies on it, so it is valid only once the
     * menu has been created.
     */
    private MenuItem filterMenuItem;

    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.fabForFragments)
    FloatingActionButton fabForFragments;

    @Inject
    EventBus eventBus;

    @Inject
    FilterHolder filterHolder;

    public ExpensesViewPagerFragment() {
    }

    public FloatingActionButton getFabForFragments() {
        return fabForFragments;
    }

    private void openNewExpense(View view) {
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        ExpenseFormActivity.start(this);
    }

    private static void setTabTitle(TabLayout.Tab tab, int position) {
        // fromPosition returns null for positions with no tab, so this works only for positions
        // the adapter reports.
        tab.setText(ExpensesPagerAdapter.ExpensesTab.fromPosition(position).titleResId);
    }

    private void setupFab() {
        fabForFragments.setOnClickListener(view -> openNewExpense(view));
    }

    private void setupTabs() {
        // attach links tab selection to the pager position and labels each tab through
        // setTabTitle.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> setTabTitle(tab, position)).attach();
    }

    private void setupViewPager() {
        // The child fragment manager and this fragment's lifecycle tie the page fragments to this
        // fragment.
        viewPager.setAdapter(new ExpensesPagerAdapter(getChildFragmentManager(), getLifecycle()));
        viewPager.registerOnPageChangeCallback(createOnPageChangeCallback());
    }

    @NonNull
    private ViewPager2.OnPageChangeCallback createOnPageChangeCallback() {
        return new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The floating button is shown only for the list tab, and every other tab hides
                // it.
                if (position == ExpensesPagerAdapter.ExpensesTab.LIST.position) {
                    fabForFragments.show();
                } else {
                    fabForFragments.hide();
                }
            }
        };
    }

    private void updateFilterMenu() {
        final AmountSearchFilter filter = filterHolder.getTimers();
        // The clear item is shown only when filter.isEmpty() is false. With nothing filtered it
        // stays hidden, and once a filter value is set it appears.
        filterMenuItem.setVisible(!filter.isEmpty());
    }

    private void notifyFilterChanged() {
        eventBus.post(new FilterChangedEvent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 7210 triggers a refresh. Invalidating the menu re-runs
        // onCreateOptionsMenu, which calls updateFilterMenu, and the posted event makes the chart
        // tab reload.
        if (resultCode == 7210) {
            if (getActivity() != null) {
                getActivity().supportInvalidateOptionsMenu();
            }
            notifyFilterChanged();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final MyBirdsApplication myBirdsApplication = (MyBirdsApplication) getContext().getApplicationContext();
        // Injection here precedes onCreateOptionsMenu, which reads filterHolder.
        myBirdsApplication.getAppComponent().inject(this);

        //menu options
        setHasOptionsMenu(true);
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.expenses_pager, menu);
        filterMenuItem = menu.findItem(R.id.action_filter_clear);
        updateFilterMenu();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_viewpager_expenses, container, false);
        ButterKnife.bind(this, view);
        setupViewPager();
        setupTabs();
        setupFab();
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filter:
                FilterExpensesActivity.launch(this);
                return true;

            case R.id.action_filter_clear:
                // Resets the shared filter in place, then hides the clear item and tells listeners
                // to reload.
                filterHolder.getTimers().reset();
                updateFilterMenu();
                notifyFilterChanged();
                return true;

            case R.id.action_spreadsheet:
                SpreadsheetIntroActivity.start(getContext());
                return true;

            default:
                // Any item id not listed here throws, so every item routed to this fragment must
                // have a case.
                throw new IllegalArgumentException("action not implemented!!!");
        }
    }
}
