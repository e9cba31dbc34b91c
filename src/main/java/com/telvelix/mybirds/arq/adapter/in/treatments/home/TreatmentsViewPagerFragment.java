/*
 * Hosts the treatments pager together with its tabs, the add-treatment button and the filter menu.
 * Selecting a page records whether the list page is showing, and updateMenuItems combines that
 * flag with the shared filter to show or hide the filter and reset actions. Resetting the filter,
 * or coming back from the filter screen with the expected result code, posts a FilterChangeEvent
 * so that subscribers such as the list fragment reload. The FAB is also handed to child fragments
 * through getFabForFragments.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.home;

import events.FilterChangeEvent;
import app.filter.DateRangeSearchFilter;

import org.greenrobot.eventbus.EventBus;

import app.notes.FilterHolder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.arq.adapter.in.treatments.single.form.TreatmentFormActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class TreatmentsViewPagerFragment extends Fragment {

    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.fab_for_fragments)
    FloatingActionButton fabForFragments;

    /**
     * Package-visible so TreatmentsViewPagerInjector can assign them.
     */
    EventBus eventBus;
    FilterHolder filterHolder;

    /**
     * Starts false and is set by the page-change callback.
     */
    private boolean listPageSelected;
    /**
     * These stay null until onCreateOptionsMenu runs.
     */
    private MenuItem filterMenuItem;
    private MenuItem resetMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_treatments_view_pager, container, false);
        // Binding must come before the setup calls, because they use viewPager, tabLayout and
        // fabForFragments.
        ButterKnife.bind(this, view);

        setupViewPager();
        setupTabs();
        setupFab();

        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_treatments_pager, menu);
        resetMenuItem = menu.findItem(R.id.action_reset);
        filterMenuItem = menu.findItem(R.id.action_filter);
        // Syncs visibility right away, because the page callback may have fired before the menu
        // existed and returned early.
        updateMenuItems();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_filter) {
            TreatmentsFilterActivity.start(this);
            return true;
        } else if (item.getItemId() == R.id.action_reset) {
            // Clears the shared filter in place, so every holder of this FilterHolder sees the
            // reset.
            filterHolder.getFilter().reset();
            updateMenuItems();
            // The menu is updated before the event is posted, so the reset item hides at once.
            postFilterChange();
            return true;
        } else {
            // Any other menu item that reaches this fragment throws.
            throw new IllegalArgumentException("action not implemented!!!");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this one result code triggers a refresh; any other result leaves the filter and
        // menu as they were.
        if (resultCode == 10055) {
            if (getActivity() != null) {
                // Rebuilds the options menu so that onCreateOptionsMenu recomputes item visibility
                // for the changed filter.
                getActivity().supportInvalidateOptionsMenu();
            }
            postFilterChange();
        }
    }

    private void setupViewPager() {
        // The child fragment manager and this fragment's lifecycle tie the page fragments to this
        // fragment rather than to the activity.
        viewPager.setAdapter(new TreatmentsPagerAdapter(getChildFragmentManager(), getLifecycle()));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only the list page shows the filter actions; the calendar page hides them.
                listPageSelected = position == TreatmentsPagerAdapter.Page.LIST.position;
                updateMenuItems();
            }
        });
    }

    private void setupTabs() {
        // attach must come after setAdapter, because the mediator needs the adapter to create the
        // tabs.
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> setTabTitle(tab, position))
                .attach();
    }

    private void setupFab() {
        fabForFragments.setOnClickListener(v -> openTreatmentForm(v));
    }

    private static void setTabTitle(TabLayout.Tab tab, int position) {
        // fromPosition returns null for a position with no page, which would throw on the next
        // line; the mediator only passes the adapter's two positions.
        TreatmentsPagerAdapter.Page page = TreatmentsPagerAdapter.Page.fromPosition(position);
        tab.setText(page.titleRes);
    }

    // The filter actions are only shown on the list page.
    private void updateMenuItems() {
        // Guards against calls from the page callback before the menu exists; checking one item is
        // enough because both are assigned together.
        if (resetMenuItem == null) {
            return;
        }

        if (listPageSelected) {
            DateRangeSearchFilter filter = filterHolder.getFilter();

            // The reset action appears only when the filter holds some criteria.
            resetMenuItem.setVisible(!filter.isEmpty());
            filterMenuItem.setVisible(true);

        } else {
            resetMenuItem.setVisible(false);
            filterMenuItem.setVisible(false);
        }
    }

    private void postFilterChange() {
        eventBus.post(new FilterChangeEvent());
    }

    private void openTreatmentForm(View view) {
        getActivity().overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
        TreatmentFormActivity.startNew(this);
    }

    /**
     * Child fragments such as the list page pass this button into their own configuration.
     */
    public FloatingActionButton getFabForFragments() {
        return fabForFragments;
    }
}
