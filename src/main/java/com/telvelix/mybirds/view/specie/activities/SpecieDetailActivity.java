/*
 * Shows one specie as a header fragment in layoutSpecie above a two-tab pager of variety and
 * mutation lists. A single floating button is shared by both tabs, and its click action is swapped
 * whenever the selected tab changes. onCreate loads the specie by the SPECIE_ID extra and then
 * builds the pager, which wires the button for the current tab at once. The header fragment is
 * added only on a fresh start, because after a restore the fragment manager already holds it. The
 * specie field can later be replaced by a SpecieChangedEvent, so the button actions always use the
 * latest specie.
 */
package com.telvelix.mybirds.view.specie.activities;

import app.media.PagerUtils;

import app.dialogs.PageAdapterBuilder;

import app.ui.lists.MutationListFragment;

import app.ui.lists.VarietyListFragment;

import app.di.SpecieChangedEvent;

import app.notes.HostActivity;

import app.inject.SpecieManager;

import helpers.AppHelper;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.view.specie.fragments.SpecieDetailFragment;
import com.telvelix.mybirds.view.specie.fragments.formdialogs.VarietyDialogFormFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.ThreadMode;

public class SpecieDetailActivity extends AppCompatActivity implements HostActivity {

    @BindView(R.id.sheetToolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.layoutSpecie)
    ViewGroup layoutSpecie;
    @BindView(R.id.fabForFragments)
    FloatingActionButton fabForFragments;

    /**
     * Filled by injection, or by the SpecieDetailActivityHelper setters. onCreate reads the specie
     * through it, so it must be set before that line.
     */
    SpecieManager specieService;
    EventBus eventBus;
    AppHelper presenter;

    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * The current specie. Its id keys both list pages and both button actions.
     */
    private Specie specie;

    public static void start(Context context, Long specieId) {
        Intent intent = new Intent(context, SpecieDetailActivity.class);
        intent.putExtra("SPECIE_ID", specieId);
        context.startActivity(intent);
    }

    /**
     * Hands the shared button to callers through the HostActivity contract.
     */
    @Override
    public FloatingActionButton getFloatingActionButton() {
        return fabForFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras there is no specie id to load, so the activity closes before inflating
        // anything or running injection.
        if (getIntent().getExtras() == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_specie_detail);

        // Views are bound before injection and before any of them is touched below.
        ButterKnife.bind(this);
        ((MyBirdsApplication) getApplicationContext()).getAppComponent().inject(this);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        getSupportActionBar().setTitle("");

        // Bundle.getLong returns 0 when the key is missing from non-null extras, and the result is
        // boxed into a Long here.
        Long idEspecie = getIntent().getExtras().getLong("SPECIE_ID");
        specie = specieService.getSpecie(idEspecie);

        // The pager must be built after the specie is loaded, because each list page is created
        // with its id.
        setupViewPager();

        if (savedInstanceState == null) {
            showSpecieDetailFragment();
        }

        // Called last, once the specie and views are ready. onDestroy passes this same object to
        // eventBus.r.
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // eventBus is still null if onCreate returned early for missing extras, hence the guard.
        if (eventBus != null) {
            eventBus.unregister(this);
        }
    }

    @OnPageChange(R.id.viewPager)
    public void onPageSelected(int position) {
        // Page 0 is varieties and page 1 is mutations, matching the order pages are added in
        // createPagerAdapter. Any other index keeps the previous click action.
        if (position == 0) {
            showAddVarietyButton();
        } else if (position == 1) {
            showAddMutationButton();
        }

        fabForFragments.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpecieEvent(SpecieChangedEvent event) {
        // An event with a null specie is ignored, and the current one is kept.
        if (event.getSpecie() != null) {
            specie = event.getSpecie();
        }
    }

    private void showSpecieDetailFragment() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.layoutSpecie, SpecieDetailFragment.newInstance(specie), "SpecieDetailFragment");
        transaction.commit();
    }

    /**
     * The order of addPage calls defines the indexes that onPageSelected and getPagerFragment(0)
     * rely on.
     */
    private FragmentStatePagerAdapter createPagerAdapter() {
        return new PageAdapterBuilder(getSupportFragmentManager())
                .addPage(VarietyListFragment.newInstance(specie.getId()), getString(R.string.variety_tabtitle))
                .addPage(MutationListFragment.newInstance(specie.getId()), getString(R.string.mutation_tabtitle))
                .build();
    }

    private Fragment getPagerFragment(int index) {
        return PagerUtils.getPagerFragment(index, pagerAdapter, getSupportFragmentManager(), viewPager.getId());
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void onAddMutationClick(@SuppressWarnings("unused") View view) {
        // Opens the form in create mode for this specie, replacing the default transition with a
        // slide-in from the right and a fade-out.
        MutationActivity.startForSpecie(this, specie.getId());
        overridePendingTransition(R.anim.enter_from_right, R.anim.fade_out);
    }

    private void onAddVarietyClick(@SuppressWarnings("unused") View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        VarietyDialogFormFragment dialogFragment = VarietyDialogFormFragment.newInstance(specie.getId());
        // The variety list page, at index 0, becomes the dialog's target fragment with request
        // code 1, so results are routed to that fragment.
        dialogFragment.setTargetFragment(getPagerFragment(0), 1);
        dialogFragment.show(fragmentManager, VarietyDialogFormFragment.TAG);
    }

    private void showAddMutationButton() {
        fabForFragments.setOnClickListener(this::onAddMutationClick);
    }

    private void showAddVarietyButton() {
        fabForFragments.setOnClickListener(this::onAddVarietyClick);
    }

    private void setupViewPager() {
        pagerAdapter = createPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.dim_scaled_default));
        viewPager.setPageMarginDrawable(R.drawable.gray_separator);
        tabLayout.setupWithViewPager(viewPager);
        // Wires the button for the initial page. The button gets a click listener only through
        // onPageSelected, so without this call it would have none until the user changed tabs.
        onPageSelected(viewPager.getCurrentItem());
    }
}
